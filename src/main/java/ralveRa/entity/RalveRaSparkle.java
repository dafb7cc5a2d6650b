/*
 * A sparkle image that counts its lifetime down by each tick's delta and hides itself at zero or
 * below, after which RalveRaExplosion drops it.
 */
package ralveRa.entity;

import java.awt.image.BufferedImage;

import org.apogames.entity.ApoEntity;

public class RalveRaSparkle extends ApoEntity {

    private int time;

    public RalveRaSparkle(BufferedImage background, float x, float y, int time)
    {
        super(background, x, y, background.getWidth(), background.getHeight());
        this.time = time;
    }

    @Override
    public void think(int delta)
    {
        this.time -= delta;
        if (this.time <= 0)
        {
            this.setBVisible(false);
        }
    }


}

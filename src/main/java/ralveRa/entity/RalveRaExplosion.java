/*
 * A bomb that ticks for a randomly chosen fuse, drawing a three-stage target marker and spawning
 * sparkles, then plays its explosion animation once and hides itself. init must run before think
 * or render because it creates the sparkle list and picks the fuse. Each tick, think advances the
 * fuse, sparkles and animation, and render draws whichever stage is active.
 */
package ralveRa.entity;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.apogames.entity.ApoEntity;
import org.apogames.help.ApoHelp;

public class RalveRaExplosion extends RalveRaEntity {

    /**
     * Fixed blast reach in pixels that intersects uses instead of the width; also half of a
     * 100-pixel marker cell, so the marker is centred on the bomb.
     */
    public static final int MAX_RADIUS = 50;

    /**
     * Bounds in ms for the fuse length that init picks.
     */
    private final int MAX_TIME = 6000;
    private final int MIN_TIME = 5000;

    /**
     * Wann explodiert diese Bombe als nächstes
     */
    private int myMaxTime;

    /**
     * Wird diese Bombe gerade explodiert
     */
    private boolean bExplode;

    /**
     * Wie lange tickt diese Bombe schon (in ms)
     */
    private int timeToExplode;

    /**
     * Sprite für die Zielmarkierung der Bombe
     */
    private BufferedImage iBombTarget;
    /**
     * Sprite für die Funken der Bombe
     */
    private BufferedImage iSparkle;

    /**
     * Sparkles alive around the ticking bomb; created once, reused across init calls and emptied
     * at detonation.
     */
    private ArrayList<RalveRaSparkle> sparkle;

    /**
     * Set from outside; when kills is above zero, render shows both values over the explosion.
     */
    private int kills;

    private int killsPoints;

    public RalveRaExplosion(BufferedImage animation, BufferedImage iBombTarget, BufferedImage iSparkle, float x, float y, int tiles, long time)
    {
        // Width over tiles*2 is half one frame's width and becomes the radius: a 600 px strip of 6
        // tiles gives 50, so x moves 50 left and y moves down by half the image height.
        super(animation, x - animation.getWidth() / (tiles * 2), (y + animation.getHeight() / 2), (animation.getWidth() / (tiles * 2)), tiles, time);
        this.iBombTarget = iBombTarget;
        this.iSparkle = iSparkle;
    }

    @Override
    public void init()
    {
        super.init();
        this.setBExplode(false);
        this.timeToExplode = 0;
        // The fuse is MIN_TIME plus a random part from ApoHelp bounded by the 1000 ms gap, so each
        // init can give a different detonation time.
        this.myMaxTime = MIN_TIME + ApoHelp.getRandomValue(MAX_TIME - MIN_TIME, 0);
        if (this.sparkle == null)
        {
            this.sparkle = new ArrayList<RalveRaSparkle>();
        }
        this.kills = 0;
        this.killsPoints = 0;
    }

    public int getKillsPoints()
    {
        return this.killsPoints;
    }

    public void setKillsPoints(int killsPoints)
    {
        this.killsPoints = killsPoints;
    }

    public int getKills()
    {
        return this.kills;
    }

    public void setKills(int kills)
    {
        this.kills = kills;
    }

    public boolean isBExplode()
    {
        return this.bExplode;
    }

    public void setBExplode(boolean explode)
    {
        this.bExplode = explode;
        if (this.bExplode)
        {
            // Leftover sparkles are dropped at detonation; this needs the list that init creates.
            this.sparkle.clear();
        }
    }

    public float getExplosionPercent()
    {
        // Share of fuse left: 2500 ms into a 5000 ms fuse gives 0.5; it can dip below 0 because
        // the timer may pass myMaxTime by up to one delta.
        return (1 - this.timeToExplode / (float)this.myMaxTime);
    }

    public int getTimeToExplode()
    {
        return this.timeToExplode;
    }


    /**
     * Prüft, ob eine Zombie-Entity mit dieser Zombie-Entity intersecten (zusammenstoßen)
     *
     * @param entity	Entity welche eine Interaktion auslöst
     * @return	ob diese Entity mit der gegeben intersected
     */
    @Override
    public boolean intersects(ApoEntity entity)
    {
        return this.intersects(entity.getX(), entity.getY(), entity.getWidth());
    }
    /**
     * Prüft, ob eine Zombie-Entity mit dieser Zombie-Entity intersecten (zusammenstoßen)
     *
     * @return	ob diese Entity mit der gegeben intersected
     */
    @Override
    public boolean intersects(float x, float y, float radius)
    {
        float newX = (x - this.getX()) * (x - this.getX());
        float newY = (y - this.getY()) * (y - this.getY());
        // A zombie of width 10 counts as inside when its centre is within 60 px.
        float newRadius = (radius + MAX_RADIUS) * (radius + MAX_RADIUS);
        if (newX + newY <= newRadius)
        {
            return true;
        }
        return false;
    }

    public boolean isNextStepExplode(int delta)
    {
        // True only on the tick that crosses the fuse: fuse 5000, elapsed 4990, delta 20 gives
        // true; once elapsed reaches 5000 it stays false.
        if (this.timeToExplode < this.myMaxTime && (this.timeToExplode + delta) >= (this.myMaxTime))
        {
            return true;
        }
        return false;
    }

    @Override
    public void think(int delta)
    {
        if (this.sparkle.size() > 0)
        {
            // Walks backwards so removing a hidden sparkle does not skip the next index.
            for (int i = this.sparkle.size() - 1; i >= 0; i--)
            {
                this.sparkle.get(i).think(delta);
                if (!this.sparkle.get(i).isBVisible())
                {
                    this.sparkle.remove(i);
                }
            }
        }
        if (this.bExplode)
        {
            super.think(delta);
            // die Animation ist durchgelaufen, wir schalten die Explosion jetzt auf nicht sichtbar.
            if ((this.getCurTime()+delta >= this.getTime()) && (this.getFrame()+1 >= this.getTiles()))
            {
                this.bExplode = false;
                this.setBVisible(false);
            }
            // Returning stops the fuse and sparkle spawning while the animation plays.
            return;
        }
        if (this.timeToExplode < this.myMaxTime)
        {
            this.timeToExplode += delta;
            if (this.timeToExplode >= this.myMaxTime)
            {
                this.setBExplode(true);
            }
            /**
             * Wir erzeugen zufällig verteilte Sparkle
             */
            if (this.timeToExplode%100 == 0 && this.timeToExplode > 1500)
            {
                // Sparkles spawn after 1500 ms, only on ticks where elapsed time is an exact
                // multiple of 100: with delta 20 every fifth tick, with delta 30 only every 300
                // ms.
                int randX = ApoHelp.getRandomValue((MAX_RADIUS-this.iSparkle.getWidth()+8*2), 0);
                int randY = ApoHelp.getRandomValue((MAX_RADIUS-this.iSparkle.getWidth()+8*2), 0);

                int time = ApoHelp.getRandomValue(600, 1500);

                this.sparkle.add( new RalveRaSparkle(this.iSparkle, (int)(this.getX() + randX - MAX_RADIUS/2f-8), (int)(this.getY() + randY - MAX_RADIUS/2f-8), time));
            }
        }
    }

    @Override
    public void render(Graphics2D g, int changeX, int changeY)
    {
        if (this.isBExplode())
        {
            super.render(g, changeX, changeY);

            if (this.getKills() > 0)
            {
                g.setColor(new Color(255, 255, 255, 128));
                g.fillRoundRect((int)(this.getX() - 60 - changeX), (int)(this.getY() - 22 - changeY), 120, 47, 10, 10);
                g.setColor(Color.black);
                g.setFont(RalveRaConstants.FONT_STATISTICS);
                String s = this.getKills() + " kills";
                int w = g.getFontMetrics().stringWidth(s);
                g.drawString(s, this.getX() - w/2 - changeX, this.getY() - changeY);
                s = this.getKillsPoints() + " bonus Points";
                w = g.getFontMetrics().stringWidth(s);
                g.drawString(s, this.getX() - w/2 - changeX, this.getY() + 20 - changeY);
            }
        } else {
            if (this.timeToExplode < this.myMaxTime)
            {
                // Fuse 6000 with 2500 elapsed gives about 41.7, so the middle cell at x 100 is
                // drawn.
                float percent = this.timeToExplode/(float)this.myMaxTime*100;
                if (percent < 33)
                {
                    g.drawImage(iBombTarget.getSubimage(0, 0, 100, 100), (int)(this.getX() - changeX - MAX_RADIUS), (int)(this.getY() - changeY - MAX_RADIUS), null);
                } else if (percent < 66)
                {
                    g.drawImage(iBombTarget.getSubimage(100, 0, 100, 100), (int)(this.getX() - changeX - MAX_RADIUS), (int)(this.getY() - changeY - MAX_RADIUS), null);
                } else {
                    g.drawImage(iBombTarget.getSubimage(200, 0, 100, 100), (int)(this.getX() - changeX - MAX_RADIUS), (int)(this.getY() - changeY - MAX_RADIUS), null);
                }
            }
        }
        if (this.sparkle.size()> 0)
        {
            for (int i = 0; i < this.sparkle.size(); i++)
            {
                this.sparkle.get(i).render(g, -changeX, -changeY);
            }
        }
    }

}

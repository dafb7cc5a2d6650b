package ralveRa.entity;

import ralveRa.RalveRaConstants;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.apogames.entity.ApoAnimation;
import org.apogames.entity.ApoEntity;
import org.apogames.help.ApoHelp;

/**
 * Round entity whose width doubles as its radius. It holds a heading in degrees, a walking speed,
 * health and a timed speech-bubble text.
 */
public class RalveRaEntity extends ApoAnimation {

    /**
     * Die Startblickrichtung, in die diese Entity blickt
     */
    private int startLineOfSight;

    /**
     * Die Richtung, in die diese Entity gerade blickt
     */
    private int lineOfSight;

    /**
     * Die Geschwindigkeit, mit der diese Entity läuft
     */
    private float speed;

    /**
     * Wieviel ms wird die Sprechblase angezeigt
     */
    private int timeBubble;
    /**
     * Welcher Text wird in der SpeechBubble angezeigt
     */
    private String bubbleString;

    private float health;

    /**
     * The radius is passed as both width and height, so getWidth() and getHeight() both return the
     * radius in the collision and drawing code below.
     */
    public RalveRaEntity(BufferedImage background, float x, float y, float radius, int tiles, long time)
    {
        // wir erzeugen jetzt wirklich eine kreis-Entity von allen die bisher erzeugt wurden
        super(background, x, y, radius, radius, tiles, time);
    }

    @Override
    public void init()
    {
        super.init();
        // setzt die Startwerte
        this.setLineOfSight(this.getStartLineOfSight());
        this.bubbleString = null;
        // Health restarts at 100 on every init. RalveRaPlayer regenerates back towards this
        // value.
        this.health = RalveRaConstants.MAX_PLAYER_HEALTH;
    }

    public float getHealth()
    {
        return this.health;
    }

    public void setHealth(float health)
    {
        this.health = health;
    }

    public int getTimeBubble()
    {
        return this.timeBubble;
    }

    public void setTimeBubble(int timeBubble)
    {
        this.timeBubble = timeBubble;
    }

    public String getBubbleString()
    {
        return this.bubbleString;
    }

    /**
     * Only a non-null text restarts the 1000 ms timer. Setting null leaves timeBubble as it is, so
     * a running countdown continues.
     */
    public void setBubbleString(String bubbleString)
    {
        this.bubbleString = bubbleString;
        if (this.bubbleString != null)
        {
            // wir stellen hier 1 Sekunde ein
            this.setTimeBubble(1000);
        }
    }

    public int getStartLineOfSight()
    {
        return this.startLineOfSight;
    }

    public void setStartLineOfSight(int startLineOfSight)
    {
        // Wraps the value into 0..360. 360 itself is kept because the test is > 360. For example
        // 725 becomes 5 and -30 becomes 330.
        while (startLineOfSight > 360)
        {
            startLineOfSight -= 360;
        }
        while (startLineOfSight < 0)
        {
            startLineOfSight += 360;
        }
        this.startLineOfSight = startLineOfSight;
    }

    /**
     * Berechnet den Winkel zwischen dem übergebenen Punkt und dem Mittelpunkt dieser Entity
     *
     * @param x      x-Koordinate des zu betrachtenden Punktes
     * @param y      y-Koordinate des zu betrachtenden Punktes
     * @return Winkel zwischen dem übergebeben Punkt und dem Mittelpunkt dieser Entity (0-360 Grad)
     */
    public double getAngleBetweenTwoPoints(float x, float y)
    {
        return ApoHelp.getAngleBetween2Points(x, y, this.getX(), this.getY());
    }

    /**
     * Berechnet den Winkel zwischen dem übergebenen Punkt und einem einen übergebenen Punkt
     *
     * @param x      x-Koordinate des zu betrachtenden Punktes
     * @param y      y-Koordinate des zu betrachtenden Punktes
     * @param myX    x-Koordinate einer anderen Entity
     * @param myY    y-Koordinate einer anderen Entity
     * @return Winkel zwischen den beiden übergebenen Punkten (0-360 Grad)
     */
    public double getAngleBetweenTwoPoints(float x, float y, float myX, float myY)
    {
        return ApoHelp.getAngleBetween2Points(x, y, myX, myY);
    }

    /**
     * Liefert im Moment die Blickrichtung dieser Entity
     * @return in welche Blickrichtung schaut diese Entity?
     */
    public int getLineOfSight() {
        return this.lineOfSight;
    }

    /**
     * Setzt die Blickrichtung, in welche die Entity schaut
     * @param los neue Blickrichtung
     */
    public void setLineOfSight(int los)
    {
        // Same wrapping as the start heading: 0 and 360 can both come out, and anything else lands
        // in 0..359.
        while (los > 360)
        {
            los -= 360;
        }
        while (los < 0)
        {
            los += 360;
        }
        this.lineOfSight = los;
    }

    /**
     * Liefert die Geschwindigkeit, mit der diese Entity im Moment läuft
     * @return mit welcher Geschwindigkeit wird im Moment gelaufen
     */
    public float getSpeed() {
        return this.speed;
    }

    /**
     * Setzt die Geschwindigkeit, mit welcher die Entity läuft
     * @param speed neue Geschwindigkeit der Laufgeschwindigkeit
     */
    public void setSpeed(float speed) {
        this.speed = speed;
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
        // The other entity's width is taken as its radius.
        return this.intersects(entity.getX(), entity.getY(), entity.getWidth());
    }


    /**
     * Prüft, ob eine Zombie-Entity mit dieser Zombie-Entity intersecten (zusammenstoßen)
     *
     * @return	ob diese Entity mit der gegeben intersected
     */
    public boolean intersects(float x, float y, float radius)
    {
        // Circle overlap test on squared distances, so no square root is needed. Touching counts
        // as overlapping: centres 3 and 4 apart (distance 5) with radii 2 and 3 give 25 <= 25,
        // which is true.
        float newX = (x - this.getX()) * (x - this.getX());
        float newY = (y - this.getY()) * (y - this.getY());
        float newRadius = (radius + this.getWidth()) * (radius + this.getWidth());
        if (newX + newY <= newRadius)
        {
            return true;
        }
        return false;
    }

    /**
     * Schiebt eine Entity zurück, damit sich diese nicht überlappen
     * @param entityOne    Zombie-Entity, welche verschoben wird
     * @param entityTwo	Zombie-Entity, mit der die Überlappung geprüft wird
     * @return immer <code>true</code>
     */
    public boolean setEntitiyBack(RalveRaEntity entityOne, RalveRaEntity entityTwo)
    {
        // Pushes entityOne in 0.5 px steps along the angle between the two centres. It stops after
        // 20 steps (10 px), so the entities may still overlap when this returns. The result is
        // always true.
        int count = 0;
        while (entityOne.intersects(entityTwo) && count < 20)
        {
            float radiusOne = 0.5f;
            count++;
            // The angle is cut to whole degrees before the step is taken.
            int losOne = (int)this.getAngleBetweenTwoPoints(entityOne.getX(), entityOne.getY(), entityTwo.getX(), entityTwo.getY());
            entityOne.setX(entityOne.getX() + radiusOne * (float)Math.cos(Math.toRadians(losOne)));
            entityOne.setY(entityOne.getY() + radiusOne * (float)Math.sin(Math.toRadians(losOne)));
        }
        return true;
    }

    @Override
    public void think(int delta)
    {
        super.think(delta);

        // Counts down only while positive, so the timer can end up below zero by at most one
        // delta. Drawing checks for > 0.
        if (this.getTimeBubble() > 0)
        {
            this.setTimeBubble(this.getTimeBubble() - delta);
        }
    }

    @Override
    public void render(Graphics2D g, int changeX, int changeY)
    {
        // wir zeichnen nur das bild, wenn es auch überhaupt sichtbar ist
        if ((this.getX() - changeX + 2*this.getWidth() > 0) && (this.getX() - changeX - 4*this.getWidth() < RalveRaConstants.GAME_WIDTH) && (this.getY() - changeY + 2*this.getWidth() > 0) && (this.getY() - changeY - 4*this.getWidth() < RalveRaConstants.GAME_HEIGHT))
        {
            if ( (this.getIBackground() != null) && (this.isBVisible()) )
            {
                // wir zeichnen das Bild
                g.drawImage(this.getIBackground().getSubimage((int)(this.getFrame()*this.getWidth()*2f), 0, (int)(this.getWidth()*2f), (int)(this.getWidth()*2f)), (int)(this.getX() - this.getWidth() - changeX), (int)(this.getY() - changeY - this.getHeight()), null);
            }
        }
    }

}

package ralveRa.entity;

import ralveRa.RalveRaConstants;
import ralveRa.level.RalveRaLevel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.apogames.help.ApoFloatPoint;

/**
 * Walking entity, used for the player and as the base of RalveRaZombie. Movement follows
 * lineOfSight, and bLeft/bUp switch the x and y parts of a step on separately.
 */
public class RalveRaPlayer extends RalveRaEntity {

    /**
     * Zombies use this as the range in which they chase the player instead of a goal.
     */
    public static final int MAX_ATTENTION_RADIUS = 200;

    /**
     * Von welcher Breite sind die einzelnen Tiles für den Spieler?
     */
    private final int TILE_WIDTH = 22;
    /**
     * Von welcher Höhe sind die einzelnen Tiles für den Spieler?
     */
    private final int TILE_HEIGHT = 26;
    /**
     * Index für die Richtung nach Rechts
     */
    private final int RIGHT = 0;
    /**
     * Index für die Richtung nach Rechts und Unten
     */
    private final int RIGHT_DOWN = 1;
    /**
     * Index für die Richtung nach Unten
     */
    private final int DOWN = 2;
    /**
     * Index für die Richtung nach Links und Unten
     */
    private final int DOWN_LEFT = 3;
    /**
     * Index für die Richtung nach Links
     */
    private final int LEFT = 4;
    /**
     * Index für die Richtung nach Links und Oben
     */
    private final int LEFT_UP = 5;
    /**
     * Index für die Richtung nach Oben
     */
    private final int UP = 6;
    /**
     * Index für die Richtung nach Oben und Rechts
     */
    private final int UP_RIGHT = 7;

    /**
     * In welcher Richtung schauen wird den Spieler?
     */
    private int direction;

    /**
     *	Wann wird der nächste Sichtwechsel stattfinden
     */
    private int nextLineOfSightChange;

    /**
     * Einen Schritt nach oben?
     */
    private boolean bUp;
    /**
     * Einen Schritt nach links?
     */
    private boolean bLeft;

    public RalveRaPlayer(BufferedImage background, float x, float y, float radius, int tiles, long time)
    {
        super(background, x, y, radius, tiles, time);
        // lineOfSight is still 0 here, so the sprite row starts as RIGHT.
        this.setDirection();
    }

    @Override
    public void init()
    {
        super.init();
        // Every init sets the speed to 100. A speed passed to RalveRaZombie is replaced if init
        // runs after its constructor.
        this.setSpeed(100f);
        this.setLineOfSight(super.getStartLineOfSight());
        this.nextLineOfSightChange = super.getStartLineOfSight();
    }

    @Override
    public void setStartLineOfSight(int startLineOfSight)
    {
        // Keeps the current heading and nextLineOfSightChange in step with a new start heading.
        super.setStartLineOfSight(startLineOfSight);
        // setzt die Startwerte
        this.setLineOfSight(super.getStartLineOfSight());
        this.nextLineOfSightChange = super.getStartLineOfSight();
    }

    public int getNextLineOfSightChange()
    {
        return this.nextLineOfSightChange;
    }

    public void setNextLineOfSightChange(int nextLineOfSightChange)
    {
        this.nextLineOfSightChange = nextLineOfSightChange;
    }

    @Override
    public void setLineOfSight(int lineOfSight)
    {
        // Every heading change also picks the sprite row.
        super.setLineOfSight(lineOfSight);
        this.setDirection();
    }

    private void setDirection()
    {
        // 45° sectors around the eight directions. With y growing downwards, 90 (68..112) is DOWN.
        // The headings 23..67 are the only ones that reach the final else (RIGHT_DOWN).
        if ((super.getLineOfSight() > 67) && (super.getLineOfSight() <= 112))
        {
            this.direction = DOWN;
        } else if ((super.getLineOfSight() > 112) && (super.getLineOfSight() <= 157))
        {
            this.direction = DOWN_LEFT;
        } else if ((super.getLineOfSight() > 157) && (super.getLineOfSight() <= 202))
        {
            this.direction = LEFT;
        } else if ((super.getLineOfSight() > 202) && (super.getLineOfSight() <= 247))
        {
            this.direction = LEFT_UP;
        } else if ((super.getLineOfSight() > 247) && (super.getLineOfSight() <= 292))
        {
            this.direction = UP;
        } else if ((super.getLineOfSight() > 292) && (super.getLineOfSight() <= 337))
        {
            this.direction = UP_RIGHT;
        } else if (((super.getLineOfSight() > 337) && (super.getLineOfSight() <= 360)) || ((super.getLineOfSight() >= 0) && (super.getLineOfSight() <= 22)))
        {
            this.direction = RIGHT;
        } else
        {
            this.direction = RIGHT_DOWN;
        }
    }

    public boolean isBUp()
    {
        return this.bUp;
    }

    public void setBUp(boolean up)
    {
        this.bUp = up;
    }

    public boolean isBLeft()
    {
        return this.bLeft;
    }

    public void setBLeft(boolean left)
    {
        this.bLeft = left;
    }

    public void think(int delta, RalveRaLevel level)
    {
        // Order: animation and bubble timer first, then the sprite row for the current heading,
        // then movement.
        super.think(delta);
        this.setDirection();
        this.collisionCheck(this, delta, level);
    }

    /**
     * Überprüft ob Zombies oder Spieler gegeneinander Laufen
     * @param entity	Entity welche bewegt wird
     * @param delta	ms, die seit dem letzten think weg sind
     * @param level	Referenz auf das eigentliche Level
     */
    protected void collisionCheck(RalveRaPlayer entity, int delta, RalveRaLevel level)
    {
        // wir testen wie er unter den misslichen Umständen läuft
        if (!this.canGo(entity, delta, level, true, true))
        {
            // Tries the full step, then x only, then y only. canGo leaves the last tried flags
            // set, so thinkVec moves along the first combination that passes. If none passes, both
            // flags are cleared and nothing moves.
            if (!this.canGo(entity, delta, level, false, true))
            {
                if (!this.canGo(entity, delta, level, true, false))
                {
                    this.setBLeft(false);
                    this.setBUp(false);
                }
            }
        }

        // The predicted point uses the flags chosen above.
        ApoFloatPoint nextPoint = entity.getNextPoint(delta);

        boolean bIntersect = false;
        // Only for zombies. The bubble stays "h" while any non-null goal is touched, because the
        // loop stops at the first hit. Earlier non-touching goals only clear it before that.
        if (this instanceof RalveRaZombie)
        {
            for (int i = 0; i < level.getMyLevel().getGoals().length; i++)
            {
                if (level.getMyLevel().getGoals()[i] != null)
                {
                    if (level.getMyLevel().getGoals()[i].intersects(this.getX() - this.getWidth(), this.getY() - this.getWidth(), 2*this.getWidth(), 2*this.getWidth()))
                    {
                        this.setBubbleString("h");
                        break;
                    }
                    this.setBubbleString(null);
                }
            }
        }
        /**
         * Kollision mit anderen Zombies
         */
        for (int i = 0; i < level.getZombies().size(); i++)
        {
            // Tests every entry of getZombies except this one against the predicted point, not the
            // current position.
            if ((!level.getZombies().get(i).equals(entity)) && level.getZombies().get(i).intersects(nextPoint.x, nextPoint.y, entity.getWidth()))
            {
                // The player's hint bubble is renewed on every frame of contact.
                if (!(this instanceof RalveRaZombie))
                {
                    this.setBubbleString("Press Spacebar to scream");
                } else if (!(level.getZombies().get(i) instanceof RalveRaZombie))
                {
                    // A zombie touching a non-zombie drains that entity's health. 0.005 per ms is
                    // 5 per second, taking 100 to 0 in 20 s. 0.010 takes 10 s. Other difficulties
                    // drain nothing.
                    if (level.getDifficulty() == RalveRaConstants.DIFFICULTY_EASY)
                    {
                        level.getZombies().get(i).setHealth(level.getZombies().get(i).getHealth() - RalveRaConstants.DECREASE_PLAYERHEALTH_EASY*delta);
                    } else if (level.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD)
                    {
                        level.getZombies().get(i).setHealth(level.getZombies().get(i).getHealth() - RalveRaConstants.DECREASE_PLAYERHEALTH_HARD*delta);
                    }
                    if (level.getZombies().get(i).getHealth() <= 0)
                    {
                        level.setEnd();
                    }
                }
                bIntersect = true;
                // Zombies stop at the first contact. The player keeps looping through every entry.
                if (bIntersect && (this instanceof RalveRaZombie))
                {
                    break;
                }
            }
        }

        // Regenerates 1 health per second and may end slightly above 100.
        if (this.getHealth() < RalveRaConstants.MAX_PLAYER_HEALTH)
        {
            this.setHealth(this.getHealth() + RalveRaConstants.INCREASE_PLAYERHEALTH*delta);
        }

        // Any contact cancels this step's movement completely.
        if (!bIntersect)
        {
            this.thinkVec(delta);
        }
    }

    /**
     * Überprüft ob Zombies oder Spieler gegeneinander Laufen
     * @param entity	Entity welche bewegt wird
     * @param delta	ms, die seit dem letzten think weg sind
     * @param level	Referenz auf das eigentliche Level
     */
    protected boolean canGoEntity(RalveRaPlayer entity, int ent, int delta, RalveRaLevel level, boolean bLeft, boolean bUp)
    {
        // Sets the movement flags as a side effect. It returns true when the predicted point
        // overlaps entry ent, which is the opposite sense of canGo.
        this.setBLeft(bLeft);
        this.setBUp(bUp);

        ApoFloatPoint nextPoint = entity.getNextPoint(delta);

        boolean bIntersect = false;
        /**
         * Kollision mit anderen Zombies
         */
        if (level.getZombies().get(ent).intersects(nextPoint.x, nextPoint.y, entity.getWidth()))
        {
            bIntersect = true;
        }
        return bIntersect;
    }

    /**
     * Überprüft ob er an dieser Position stehen kann
     * @param entity	Entity welche bewegt wird
     * @param delta	ms, die seit dem letzten think weg sind
     * @param level	Referenz auf das eigentliche Level
     * @param bLeft Soll er sich nach links bewegen?
     * @param bUp Soll er sich nach oben bewegen?
     * @return	Ist er an dieser Stelle <code>true</code> sonst <code>false</code>
     */
    private boolean canGo(RalveRaPlayer entity, int delta, RalveRaLevel level, boolean bLeft, boolean bUp)
    {
        // These flags stay set after the call and steer the following move.
        this.setBLeft(bLeft);
        this.setBUp(bUp);

        ApoFloatPoint nextPoint = entity.getNextPoint(delta);

        // Tiles are 32 px. The player is stopped (speed 0) at the map edge. Zombies are not
        // stopped; their tile index is clamped to the nearest edge tile below.
        if (!(entity instanceof RalveRaZombie))
        {
            // für den Spieler muss jetzt lediglich überprüfen, ob er im erlaubten Spielfeld-Gebiet ist
            if ( (nextPoint.x < 0) || (nextPoint.x >= level.getMyLevel().getLevelGo()[0].length * RalveRaConstants.TILE_SIZE)
                    || (nextPoint.y < 0) || (nextPoint.y >= level.getMyLevel().getLevelGo().length * RalveRaConstants.TILE_SIZE))
            {
                entity.setSpeed(0);
                return false;
            }
        }

        ApoFloatPoint p = new ApoFloatPoint(nextPoint.x, nextPoint.y);
        p.x /= RalveRaConstants.TILE_SIZE;
        p.y /= RalveRaConstants.TILE_SIZE;

        if (!(entity instanceof RalveRaZombie))
        {
            // er ist auf der Karte in dem Block, welche Entity sich da gerade befindet
            if ( (p.x < 0) || (p.x >= level.getMyLevel().getLevelGo()[0].length)
                    || (p.y < 0) || (p.y >= level.getMyLevel().getLevelGo().length))
            {
                entity.setSpeed(0);
                return false;
            }
        }

        // For zombies off the map, the edge tile decides.
        if (p.x >= level.getMyLevel().getLevelGo()[0].length)
        {
            p.x = (level.getMyLevel().getLevelGo()[0].length - 1);
        } else if (p.x < 0)
        {
            p.x = 0;
        }
        if (p.y >= level.getMyLevel().getLevelGo().length)
        {
            p.y = (level.getMyLevel().getLevelGo().length - 1);
        } else if (p.y < 0)
        {
            p.y = 0;
        }
        // true in getLevelGo means blocked. It is indexed [row = y][column = x].
        if (level.getMyLevel().getLevelGo()[(int)p.y][(int)p.x])
        {
            return false;
        }
        return true;
    }

    /**
     * Bewegt ihn in die entsprechende Richtung
     */
    private boolean thinkVec(int delta)
    {
        // Moves only along the axes enabled by bLeft and bUp.
        if (this.getSpeed() != 0)
        {
            ApoFloatPoint nextPoint = this.getNextPoint(delta);

            if (this.isBLeft())
            {
                super.setX(nextPoint.x);
            }

            if (this.isBUp())
            {
                super.setY(nextPoint.y);
            }
        }
        return true;
    }


    /**
     * Liefert die nächstmögliche Position, wenn er sich in diese Richtung bewegt
     */
    public ApoFloatPoint getNextPoint(int delta)
    {
        /**
         * Der Quotient ist nur zum bremsen, damit man als Geschwindigkeit 100 angeben kann
         * und alles dann nicht zu schnell läuft.
         */
        // Speed 100 with a delta of 20 gives 0.15 * 100 / 100 * 20 = 3 px per step, which is 150
        // px per second.
        float radius = RalveRaConstants.PLAYER_VEC * this.getSpeed() / 100f * delta;
        double alpha = this.getLineOfSight();
        float newX = this.getX();
        float newY = this.getY();

        // A speed of zero or below leaves the position unchanged.
        if (radius > 0)
        {
            if (this.isBLeft())
            {
                newX = this.getX() + radius * (float)Math.cos( Math.toRadians(alpha) );
            }
            if (this.isBUp())
            {
                // The heading is in degrees: 0 points along +x and 90 along +y (downwards on
                // screen).
                newY = this.getY() + radius * (float)Math.sin( Math.toRadians(alpha) );
            }
        }

        return new ApoFloatPoint(newX, newY);
    }

    @Override
    public void render(Graphics2D g, int changeX, int changeY)
    {
        // wir zeichnen nur das Bild, wenn es auch überhaupt sichtbar ist
        if ((this.getX() - changeX + 2*this.getWidth() > 0) && (this.getX() - changeX - 4*this.getWidth() < RalveRaConstants.GAME_WIDTH) && (this.getY() - changeY + 2*this.getWidth() > 0) && (this.getY() - changeY - 4*this.getWidth() < RalveRaConstants.GAME_HEIGHT))
        {
            if ((this.getIBackground() != null) && (this.isBVisible()))
            {
                // wir zeichnen das Bild
                if (this.getSpeed() > 0)
                {
                    // The height terms cancel: the top edge is always y - 23, so a 26 px sprite
                    // ends 3 px below y. x is centred.
                    g.drawImage(this.getIBackground().getSubimage(this.getFrame()*TILE_WIDTH, this.direction*TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT), (int)(this.getX()-TILE_WIDTH/2 - changeX), (int)(this.getY() - changeY - this.getHeight() + 3f - (TILE_HEIGHT-this.getHeight())), null);
                } else {
                    int anim = 3;
                    g.drawImage(this.getIBackground().getSubimage(anim*TILE_WIDTH, this.direction*TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT), (int)(this.getX()-TILE_WIDTH/2 - changeX), (int)(this.getY() - changeY - this.getHeight() + 3f - (TILE_HEIGHT-this.getHeight())), null);
                }

                // Bubble for the player only. It is text width plus 3 px on each side, 17 px high,
                // with its top 47 px above y.
                if (!(this instanceof RalveRaZombie))
                {
                    if (this.getTimeBubble() > 0)
                    {
                        g.setColor(new Color(255, 255, 255));
                        g.setFont(RalveRaConstants.FONT_SAY);
                        String s = this.getBubbleString();
                        int w = g.getFontMetrics().stringWidth(s);
                        g.fillRoundRect((int)(this.getX() - changeX-w/2 - 3f), (int)(this.getY() - changeY - 47), w + 6, 17, 10, 10);
                        g.setColor(Color.black);
                        g.drawRoundRect((int)(this.getX() - changeX-w/2 - 3f), (int)(this.getY() - changeY - 47), w + 6, 17, 10, 10);
                        g.drawString(s, (int)(this.getX() - changeX - w/2), (int)(this.getY() - changeY - 33));
                    }
                }
            }
        }
    }

}

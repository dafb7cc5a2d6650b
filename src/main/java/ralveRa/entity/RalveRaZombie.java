package ralveRa.entity;

import ralveRa.RalveRaConstants;
import ralveRa.level.RalveRaLevel;

import java.awt.image.BufferedImage;

/**
 * Zombie that walks towards nearby bombs, the player or goals. Entry 0 of level.getZombies() is
 * taken to be the player.
 */
public class RalveRaZombie extends RalveRaPlayer {

    /**
     * Wie lange ein Zombie nicht den LOS verändern kann
     */
    private int timeLos;

    /**
     * Welchen Sichtwinkel hat der Zombie
     */
    private int los;

    public RalveRaZombie(BufferedImage background, float x, float y, float radius, int tiles, long time, int speed)
    {
        // wir erzeugen jetzt eine Zombie-Entity von allen die bisher erzeugt wurden
        super(background, x, y, radius, tiles, time);
        // wir legen die Schrittgeschwindigkeit der Personen fest
        super.setSpeed(speed);
    }

    @Override
    public void think(int delta, RalveRaLevel level)
    {

        // While timeLos is positive, the heading is forced to los and no target is searched.
        boolean bForced = this.timeLos > 0;
        if (bForced)
        {
            this.timeLos -= delta;
            this.setLineOfSight(this.los);
        }

        boolean bBomb = false;
        // wir lassen die Zombies hier auf nahe Bomben zurennen.
        for (int i = 0; !bForced && i < level.getExplosions().size(); i++)
        {
            // A bomb attracts only after 1000 ms of ticking and before it goes off. The zombie
            // must be within MAX_RADIUS plus its own radius. The first bomb found wins.
            if (level.getExplosions().get(i).getTimeToExplode() > 1000 && !level.getExplosions().get(i).isBExplode())
            {
                if (level.getExplosions().get(i).intersects(this))
                {
                    bBomb = true;
                    this.setLineOfSight( (int)this.getAngleBetweenTwoPoints( level.getExplosions().get(i).getX(), level.getExplosions().get(i).getY() ) );
                    break;
                }
            }
        }

        // A null goal sends the zombie straight at the player. A player within 200 plus the
        // zombie's radius overrides all goals and ends the search. Otherwise the zombie heads for
        // the goal's centre, and later goals overwrite earlier ones. With no goals, the heading is
        // unchanged.
        if (!bBomb && !bForced)
        {
            // wir jagen die Spieler bzw. wir laufen zum Ausgang hin
            for (int g = 0; g < level.getMyLevel().getGoals().length; g++)
            {
                // falls dieser Goal nicht besetzt ist
                if (level.getMyLevel().getGoals()[g] == null)
                {
                    // kein Ziel, also direkt auf den Spieler zu
                    this.setLineOfSight( (int)this.getAngleBetweenTwoPoints( level.getZombies().get(0).getX(), level.getZombies().get(0).getY() ) );
                } else {
                    // Sehen wir uns den Spieler?
                    if (this.intersects(level.getZombies().get(0).getX(), level.getZombies().get(0).getY(), RalveRaPlayer.MAX_ATTENTION_RADIUS))
                    {
                        this.setLineOfSight( (int)this.getAngleBetweenTwoPoints( level.getZombies().get(0).getX(), level.getZombies().get(0).getY() ) );
                        break;
                    } else {
                        this.setLineOfSight( (int)this.getAngleBetweenTwoPoints( level.getMyLevel().getGoals()[g].x + level.getMyLevel().getGoals()[g].width/2f, level.getMyLevel().getGoals()[g].y + level.getMyLevel().getGoals()[g].height/2f) );
                    }
                }
            }
        }

        // Moves using the heading chosen above.
        super.think(delta, level);


        // Each touched goal costs house health per ms, tested on a 6x6 box around the centre.
        // 0.005 per ms is 5 per second on EASY, and 0.012 per ms is 12 per second on HARD.
        for (int g = 0; g < level.getMyLevel().getGoals().length; g++)
        {
            if (level.getMyLevel().getGoals()[g] != null)
            {
                if (level.getMyLevel().getGoals()[g].intersects(this.getX()-3, this.getY()-3, 6, 6))
                {
                    if (level.getDifficulty() == RalveRaConstants.DIFFICULTY_EASY)
                    {
                        level.setHouseHealth(level.getHouseHealth() - RalveRaConstants.DECREASE_HOUSEHEALTH_EASY*delta);
                    } else if (level.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD)
                    {
                        level.setHouseHealth(level.getHouseHealth() - RalveRaConstants.DECREASE_HOUSEHEALTH_HARD*delta);
                    }
                }
            }
        }
    }

    public int getTimeLos()
    {
        return this.timeLos;
    }

    public void setTimeLos(int timeLos)
    {
        this.timeLos = timeLos;
    }

    public int getLos()
    {
        return this.los;
    }

    public void setLos(int los)
    {
        this.los = los;
    }


}

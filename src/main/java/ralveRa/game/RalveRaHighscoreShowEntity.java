/*
 * Plain value holder for one result, with name, points, time, kill count and level. The list sort
 * copies entries field by field, and isEqual compares all five fields to find a matching entry.
 */
package ralveRa.game;

public class RalveRaHighscoreShowEntity {
	
	private String name;
	private int points;
	private int time;
	private int killed;
	private int level;
	
	public RalveRaHighscoreShowEntity( final String name, final int points, final int time, final int killed, final int level) {
		super();
		this.name = name;
		this.points = points;
		this.time = time;
		this.killed = killed;
		this.level = level;
	}
	
	/**
	 * True only when the name is equal and all four numbers match exactly; two separate results
	 * with identical values count as equal.
	 */
	public boolean isEqual( final RalveRaHighscoreShowEntity entity) {
		if( this.name.equals(entity.getName()) && this.points == entity.getPoints() && this.time == entity.getTime() && this.killed == entity.getKilled() && this.level == entity.getLevel() ) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return getName() + " " + getPoints() + " " + getTime() + " " + getKilled() + " " + getLevel();
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getKilled() {
		return killed;
	}

	public void setKilled(int killed) {
		this.killed = killed;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
}

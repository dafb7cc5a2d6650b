package ralveRa.game;

/**
 * One field of the highscore form: its name and its value.
 */
public class RalveRaHighscoreConnectEntity {

	private String key;
	private String value;

	public RalveRaHighscoreConnectEntity( final String key, final String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

}

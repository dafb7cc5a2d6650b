/*
 * Packs one high-score result into named form fields and posts them to a configured URL.
 * addHighscore must run before sendHighscore, because sending needs the field list that it builds;
 * without it, or without a URL, sending does nothing. The list is kept after sending, so a second
 * send repeats the same result.
 */
package ralveRa.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class RalveRaHighscoreConnect {
	
	/**
	 * Ordered key/value pairs for the request body; addHighscore replaces the whole list with a
	 * new one on each call.
	 */
	private ArrayList<RalveRaHighscoreConnectEntity> entities;
	
	private String highscoreURL;
	
	public RalveRaHighscoreConnect( final String highscoreURL) {
		this.highscoreURL = highscoreURL;
	}
	
	public void addHighscore( final RalveRaHighscoreShowEntity entity) {
		System.out.println(entity.getPoints());
		this.entities = new ArrayList<RalveRaHighscoreConnectEntity>();
		this.entities.add( new RalveRaHighscoreConnectEntity("name", entity.getName()) );
		this.entities.add( new RalveRaHighscoreConnectEntity("points", ""+entity.getPoints()) );
		this.entities.add( new RalveRaHighscoreConnectEntity("time", ""+entity.getTime()) );
		this.entities.add( new RalveRaHighscoreConnectEntity("killed", ""+entity.getKilled()) );
		this.entities.add( new RalveRaHighscoreConnectEntity("level", ""+entity.getLevel()) );
		// The check value is 1234 + 4·points + time + 2·killed + level; for instance 100 points,
		// time 50, 3 killed and level 2 give 1234 + 400 + 50 + 6 + 2 = 1692.
		this.entities.add( new RalveRaHighscoreConnectEntity("security", ""+(1234+4*entity.getPoints()+
																				   entity.getTime()+
																				   2*entity.getKilled()+
																				   entity.getLevel())) );		
	}
	
	public void sendHighscore() {
		// A null URL or a missing call to addHighscore leaves this method silent, with no request
		// made.
		if( this.highscoreURL != null && this.entities != null ) {
			try {
				// Construct data
				String data = "";
				// Builds a form-encoded body like name=...&points=...; only the first pair has no
				// leading ampersand.
				for( int i = 0; i < this.entities.size(); i++ ) {
					if( i == 0 ) {
					     data = URLEncoder.encode(this.entities.get(i).getKey(), "UTF-8") + "=" + URLEncoder.encode(this.entities.get(i).getValue(), "UTF-8");
					} else {
						data += "&" + URLEncoder.encode(this.entities.get(i).getKey(), "UTF-8") + "=" + URLEncoder.encode(this.entities.get(i).getValue(), "UTF-8");
					}
				}
				// Send data
				URL url = new URL( this.highscoreURL );
	
				URLConnection conn = url.openConnection();
				// Enables the request body; for an HTTP connection this sends the data as a POST.
				conn.setDoOutput(true);
				try (OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream())) {
					wr.write(data);
					wr.flush();
				}
		
				// Get the response
				try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
					String line;
					// Each response line is only echoed to standard output; the method returns
					// nothing to the caller.
					while ((line = rd.readLine()) != null) {
						 System.out.println(line);
					}
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

}

/*
 * Passes a token serial and password, with a server URL from SyrovioCommonUtil, to
 * seamoonhttpclient and returns its integer result.
 */
package zalrozo;

import com.syrovio.util.SyrovioCommonUtil;

public class CheckUser {

	public CheckUser(){
		 
	}
	
	public static int checkUser( String TokenSN , String password ) {
		int result = 0;
		seamoonhttpclient sc = new seamoonhttpclient();
		String Serverurl = SyrovioCommonUtil.getDSECUrl( );		
		result = sc.checkpassword(Serverurl ,  TokenSN , password);
		return result;
	}
	
}

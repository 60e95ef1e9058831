/*
 * Reports the agent's build identifier as a hard-coded string, which DrmAgent logs on
 * construction.
 */
package com.daldavo.mobile.poc;

public class Version {
	public static String getVersion(){
		/*****************************************************************************************************
		* Format version: v{major version}.{minor}.{revision}_{date} 	
		******************************************************************************************************/
		
		return "v1.0.8_20170721";
	}
}

/*
 * Maps each voice service flag to a two-character code and converts in both directions between a
 * code string and an EnumSet of flags.
 */
package com.sellarel.api.obj.voice;

import java.util.EnumSet;

public enum VoiceServiceCode {
	MaskedCallDriverDisabled("M-"),
	MaskedCallPassengerDisabled("m-"),
	MaskedCallPassengerNoCallBase("m~"),
	;
	
	private String code;
	VoiceServiceCode(String code) { this.code=code; }
	public String getCode() { return code; }
	
	 public static EnumSet<VoiceServiceCode> parseCodes(String codes) {
		 
		 EnumSet<VoiceServiceCode> result=EnumSet.noneOf(VoiceServiceCode.class);
		
		 if (codes!=null) {
			 for (VoiceServiceCode vsc : VoiceServiceCode.values()  ) {
				// This is a case-sensitive substring test, so "M-m~" yields the driver flag and
				// the no-call-base flag, and null input gives an empty set.
				if (codes.contains(vsc.getCode())) {
					result.add(vsc);
				}
			 }
		 }
		 return result;
		 
	 }
	 
	 public static String toString(EnumSet<VoiceServiceCode> voiceServiceCodes) {
		 StringBuilder result=new StringBuilder();
		 
		 // EnumSet iterates in declaration order, so that set prints as "M-m~" whatever order it
		 // was built in.
		 for(VoiceServiceCode vsc:voiceServiceCodes) {
			 result.append(vsc.getCode());
		 }
		 
		 return result.toString();
	 }
	 


	
	

}

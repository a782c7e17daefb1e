/*
 * Enumerates interaction kinds, each with a display label and an integer code from 1 to 10, plus
 * static lookups from a code back to its constant or label.
 */
package com.veltezo.tatracker.eventtype;

public enum TaNewEventType {
	
	NONE("",1),CLICK("点击",2), MOVE("滑动",3), FILTER("筛选",4), SEARCH("搜索",5),
	CHANGE("切换品类",6),BROWSE("浏览",7),SPECIAL("特殊",8),
	SHOW("出现",9), FLIP("翻页",10);
	
	private String mName;
	private int mIndex;
	
	private TaNewEventType(String name, int index){
		this.mName = name;
		this.mIndex = index;
	}

	public int getIndex(){
		return mIndex;
	}
	
	public String getName(){
		return mName;
	}
	
	/**
	 * Scans values() for a matching code. Unmatched codes such as 0 or 11 return NONE, which is
	 * also the constant for code 1.
	 */
	public static TaNewEventType getType(int index){
		for (TaNewEventType c : TaNewEventType.values()) {  
            if (c.getIndex() == index) {  
                return c;  
            }  
        }
		return NONE;
	}
	
	/**
	 * Returns the empty string for an unknown code, which is also NONE's label, so callers can't
	 * tell the two apart by the result.
	 */
	public static String getName(int index){
		for (TaNewEventType c : TaNewEventType.values()) {  
            if (c.getIndex() == index) {  
                return c.mName;  
            }  
        }
		return "";
	}
}

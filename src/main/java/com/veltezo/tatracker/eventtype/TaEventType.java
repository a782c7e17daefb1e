/*
 * Enumerates tracked action kinds, each with a display label and an integer code from 1 to 7. The
 * static lookups scan values() and fall back to NONE or an empty label for any other code.
 */
package com.veltezo.tatracker.eventtype;

public enum TaEventType {
	
	NONE("",1),COLLECTION("收藏",2), SHARE("分享",3), FIND("搜索",4),
	ROUTE("查看行程",5),EVALUATE("查看评论",6),PUSH("点击推送",7);
	
	private String name;
	private int index;
	
	private TaEventType(String name, int index){
		this.name = name;
		this.index = index;
	}

	public int getIndex(){
		return index;
	}
	
	public String getName(){
		return name;
	}
	
	/**
	 * The first matching code wins. Code 1 and every unknown code both yield NONE: getType(3) is
	 * SHARE, and getType(0) is NONE.
	 */
	public static TaEventType getType(int index){
		for (TaEventType c : TaEventType.values()) {  
            if (c.getIndex() == index) {  
                return c;  
            }  
        }
		return NONE;
	}
	
	public static String getName(int index){
		for (TaEventType c : TaEventType.values()) {  
            if (c.getIndex() == index) {  
                return c.name;  
            }  
        }
		return "";
	}
}

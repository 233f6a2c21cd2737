/*
 * Keeps a back stack of screens over one Display, so next() pushes the showing screen before
 * showing another and back() reshows the last pushed one.
 */
package com.mt.vid;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class DisplayManager {
	private Display display;
	private Displayable current;
	private Stack stack;
	public DisplayManager(Display display) {
		if (display == null) {
			throw new IllegalArgumentException(
					"Display can not be null.");
		}
		this.display = display;
		stack = new Stack();
	}
	
	public void next(Displayable next){
		// Showing the current screen again does nothing, so a screen never lands on the stack
		// directly above itself.
		if(current == next)return;
		if(current!=null)
			stack.push(current);
		current = next;
		display.setCurrent(current);
	}
	
	public void back(){
		if(stack.size()>0){
			current = (Displayable)stack.pop();
			display.setCurrent(current);
		}
	}
	
	public Displayable getCurrent(){
		return current;
	}
}

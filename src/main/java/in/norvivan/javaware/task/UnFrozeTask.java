/*
 * When the timer fires, removes the stored name from the shared EventListener.frozen collection.
 */
package in.norvivan.javaware.task;

import in.norvivan.javaware.EventListener;

import java.util.TimerTask;

public class UnFrozeTask extends TimerTask
{
	private String name;
	
	public UnFrozeTask(String name)
	{
		this.name = name;
	}
	
	@Override
	public void run() 
	{
		EventListener.frozen.remove(name);
	}
}

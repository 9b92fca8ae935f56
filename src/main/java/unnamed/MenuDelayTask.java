package unnamed;

import java.util.TimerTask;

//part of menu logic - a timer task that delays running the selection
class MenuDelayTask extends TimerTask 
{
	final MainMenuCanvas menu;
	
   MenuDelayTask(MainMenuCanvas menu) {
	   this.menu = menu;
   }

	public void run()
	{
		// Runs on the Timer thread, not the menu's drawing thread. Cancelling the timer lets its
		// thread end once this run returns.
		menu.delayTimer.cancel();
		menu.triggerSelection(menu);
	}

}

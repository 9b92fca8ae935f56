/*
 * Forwards each timer firing to MenuCanvas.callOnSplashTimeout, passing the MenuCanvas it was
 * built with.
 */
package unnamed;

import java.util.TimerTask;

class TickTask extends TimerTask{
    
    TickTask(MenuCanvas outer) {
        this.outer = outer;
    }

    final MenuCanvas outer;

      public void run() {
                
                MenuCanvas.callOnSplashTimeout(outer);
                
         }
        
}

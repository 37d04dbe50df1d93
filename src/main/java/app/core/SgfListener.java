/*
 * Callbacks SgfGame sends to each registered listener as records load, the cursor moves, and nodes
 * or properties change.
 */
package app.core;

import sgf.property.PropertyEvent;

public interface SgfListener {
   
   void sgfInitialized();
   
   void gameChanged();
   
   void nodeChanged(NodeChange nodeChange);
   
   void parseFinished();
   
   void parserProgressUpdate(int ratio);
   
   void treeStructureChanged(GameNode nowNode);
   
   void beforeOpenNewData();
   
   void gameInfoChanged();
   
   void sgfPropertyChanged(PropertyEvent event);
}

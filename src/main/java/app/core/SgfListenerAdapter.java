/*
 * Gives every SgfListener callback an empty body, so a subclass overrides only the events it
 * needs; as an abstract class it is not instantiated itself.
 */
package app.core;

import sgf.property.PropertyEvent;

public abstract class SgfListenerAdapter implements SgfListener {

   @Override
   public void sgfInitialized() {

   }

   @Override
   public void gameChanged() {

   }

   @Override
   public void nodeChanged(NodeChange nodeChange) {

   }

   @Override
   public void parseFinished() {

   }

   @Override
   public void parserProgressUpdate(int progress) {

   }

   @Override
   public void beforeOpenNewData() {

   }

   @Override
   public void gameInfoChanged() {

   }

   @Override
   public void sgfPropertyChanged(PropertyEvent propertyEvent) {

   }
}

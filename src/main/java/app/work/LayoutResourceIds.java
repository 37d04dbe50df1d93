/*
 * Holds one integer resource identifier, assigned once in the static initializer.
 */
package app.work;

public abstract class LayoutResourceIds
{
   public final static int resourceId;
   
   static
   {
      resourceId = 2131034121;
   }
}

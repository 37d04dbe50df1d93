/*
 * Holds one integer resource identifier, assigned once in the static initializer.
 */
package app.res.ids;

public abstract class StringResourceIds
{
   public final static int resourceId;
   
   static
   {
      resourceId = 2131296947;
   }
}

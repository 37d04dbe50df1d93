/*
 * Shared base for board painters: it holds the Viewport that maps board coordinates to pixels,
 * plus two lazily created anti-aliased paints. Subclasses change colour, style and width on these
 * shared paints, so each drawing step must set what it needs before it draws.
 */
package render.overlay;

import android.graphics.Paint;
import android.graphics.Point;

import app.core.Point2;
import app.geo.Viewport;

abstract class BasePainter
{
  private Paint strokePaint;

  private Paint fillPaint;

  private final Viewport transform;



  BasePainter(final Viewport transform)
  {
   this.transform = transform;
  }


  
  Viewport getTransform()
  {
   return transform;
  }

  
  Paint getStrokePaint()
  {
   if ( strokePaint == null )
   {
    strokePaint = new Paint();
    strokePaint.setAntiAlias( true );
   }
  
   return strokePaint;
  }


  Paint getFillPaint()
  {
   if ( fillPaint == null )
   {
    fillPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
   }
  
   return fillPaint;
  }


  /**
   * The Point and Point2 overloads both map the x field through the viewport, so either coordinate
   * type can be drawn.
   */
  float pixelX( final Point coord )
  {
    return getTransform().mapX( coord.x );
  }


  float pixelX( final Point2 coord )
  {
   return getTransform().mapX( coord.x );
  }


  float pixelY( final Point coord )
  {
   return getTransform().mapY( coord.y );
  }


  float pixelY( final Point2 coord )
  {
   return getTransform().mapY( coord.y );
  }


  void applyStrokeWidth( final float strokeWidth )
  {
   getStrokePaint().setStrokeWidth( strokeWidth );
   getStrokePaint().setAntiAlias( true );
  }
}

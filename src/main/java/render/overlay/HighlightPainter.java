/*
 * Marks one chosen point with a translucent magenta square, leaving the shared stroke paint's
 * colour as it found it.
 */
package render.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import app.core.Point2;
import app.geo.Viewport;

public class HighlightPainter extends BasePainter
{
 private final RectF highlightRect = new RectF();


 public HighlightPainter( final Viewport transform )
 {
  super( transform );
 }


 public void drawHighlight( final Canvas canvas, final Point2 hotStone )
 {

  if ( hotStone == null )
  {
   return;
  }

  // The side is 0.4 of a cell: scaleY 50 gives 20, so the square spans 10 pixels either side of
  // the point.
  final float sz = getTransform().getScaleY() * .4f;
  final float x = getTransform().mapX( hotStone.x ) - sz / 2;
  final float y = getTransform().mapY( hotStone.y ) - sz / 2;


  final int savedColor = getStrokePaint().getColor();

  getStrokePaint().setColor( Color.MAGENTA );
  getStrokePaint().setAlpha( 200 );
  highlightRect.set( x, y, x + sz, y + sz );
  canvas.drawRect( highlightRect, getStrokePaint() );
  getStrokePaint().setAlpha( 255 );
  // The saved colour int includes its alpha, so this line restores both.
  getStrokePaint().setColor( savedColor );
 }
}

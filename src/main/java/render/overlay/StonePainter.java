/*
 * Walks every point of the board, x and y from 1 to its size, and draws an oval for each black or
 * white stone. Both colours share one RectF and the inherited fill and stroke paints.
 */
package render.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.board.Board;
import app.board.PointState;
import app.geo.Viewport;

/**
 * Paints the black and white stones of a board, each filling 96% of its cell.
 */
public class StonePainter extends BasePainter
{
 /**
  * Reused by every getStoneRect call, so each result is valid only until the next call.
  */
 private final RectF stoneRect = new RectF();


 public StonePainter( final Viewport transform )
 {
  super( transform );
 }


 public void draw( final Canvas canvas, final Board board )
 {
  for ( int x = 1; x <= board.getSize(); ++x )
  {
   for ( int y = 1; y <= board.getSize(); ++y )
   {
    if ( board.getPoint( x, y ) == PointState.BLACK )
    {
     drawBlackStone( canvas, x, y );
    }
    else if ( board.getPoint( x, y ) == PointState.WHITE )
    {
     drawWhiteStone( canvas, x, y );
    }
   }
  }
 }


 void drawBlackStone( final Canvas canvas, final int x, final int y )
 {
  getFillPaint().setColor( Color.BLACK );
  canvas.drawOval( getStoneRect( x, y ), getFillPaint() );
 }


 void drawWhiteStone( final Canvas canvas, final int x, final int y )
 {
  getFillPaint().setColor( Color.WHITE );
  canvas.drawOval( getStoneRect( x, y ), getFillPaint() );
  // a thin black rim keeps the stone visible on a light board
  getStrokePaint().setColor( Color.BLACK );
  getStrokePaint().setStyle( Paint.Style.STROKE );
  getStrokePaint().setStrokeWidth( 1.f );
  // Draws on stoneRect directly, relying on getStoneRect having just filled it for this point.
  canvas.drawOval( stoneRect, getStrokePaint() );
 }


 RectF getStoneRect( final int x, final int y )
 {
  // Half of 0.96 cells: with a scale of 40 px, rx is 19.2 and the oval is 38.4 px wide.
  final float rx = .48f * getTransform().getScaleX();
  final float ry = .48f * getTransform().getScaleY();
  stoneRect.set( getTransform().mapX( x ) - rx, getTransform().mapY( y ) - ry, getTransform().mapX( x ) + rx, getTransform().mapY( y ) + ry );
  return stoneRect;
 }
}

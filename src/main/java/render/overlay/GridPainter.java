/*
 * Draws the empty board through the viewport: first a frame in the grid colour, then black grid
 * lines, then star-point dots. The order matters because each layer paints over the one before.
 * setColor and setStrokeWidth take effect on the next draw.
 */
package render.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import app.board.HandicapPoints;
import app.geo.Viewport;

/**
 * Paints the board frame, grid lines and star points.
 *
 */
public class GridPainter extends BasePainter
{
 private final Rect frameRect = new Rect();
 private final RectF dotRect = new RectF();
 
 private int gridColor = Color.YELLOW;
 private float strokeWidth;



 public GridPainter( final Viewport transform )
 {
  super( transform );
 }


 public void draw( final Canvas canvas )
 {
  drawFrame( canvas );
  drawGridLines( canvas );
  drawStarPoints( canvas );
 }


 private void drawFrame( final Canvas canvas )
 {
  //frame
  getTransform().fillBounds( frameRect );
  // The stroke paint keeps Paint's default FILL style here, so the frame is a solid rectangle
  // under the lines.
  getStrokePaint().setColor( gridColor );
  getStrokePaint().setStrokeWidth( 1.f );
  canvas.drawRect( frameRect, getStrokePaint() );
 }


 private void drawGridLines( final Canvas canvas )
 {
  //grid
  getStrokePaint().setColor( Color.BLACK );
  // A width of 0, which is the default until setStrokeWidth is called, draws one-pixel hairlines
  // on Android.
  getStrokePaint().setStrokeWidth( strokeWidth );
  
  // Lines run from grid point 1 to the last grid point, so they stop at the outermost lines rather
  // than at the frame edge.
  final float y1 = getTransform().mapY( 1 );
  final float y2 = getTransform().mapY( getTransform().getCount() );

  for ( int x = 1; x <= getTransform().getCount(); ++x )
  {
   float a = getTransform().mapX( x );
   canvas.drawLine( a, y1, a, y2, getStrokePaint() );
  }

  final float x1 = getTransform().mapX( 1 );
  final float x2 = getTransform().mapX( getTransform().getCount() );

  for ( int y = 1; y <= getTransform().getCount(); ++y )
  {
   float b = getTransform().mapY( y );
   canvas.drawLine( x1, b, x2, b, getStrokePaint() );
  }
 }


 private void drawStarPoints( final Canvas canvas )
 {
  final float dotRadius = getDotRadius();
  final float dotDiameter = dotRadius * 2;
  final int boardSize = getTransform().getCount();
  final HandicapPoints handicapPoints = HandicapPoints.getInstance();
  
  // star points
  for ( int x = 1; x <= boardSize; ++x )
  {
   for ( int y = 1; y <= boardSize; ++y )
   {
    // Every intersection is tested, and HandicapPoints decides which ones get a dot for this board
    // size.
    if ( handicapPoints.isStarPoint( boardSize, x, y ) )
    {
     final float leftPixelX = getTransform().mapX( x ) - dotRadius;
     final float topPixelY = getTransform().mapY( y ) - dotRadius;
     
     dotRect.set( leftPixelX, topPixelY, leftPixelX + dotDiameter, topPixelY + dotDiameter );
     
     canvas.drawOval( dotRect, getStrokePaint() );
    }
   }
  }
 }


 private float getDotRadius()
 {
  // The radius grows with the board's pixel height but never drops below 1.5; scaleY 40 on a 19
  // board gives 40 * 19 / 175 ≈ 4.34.
  return Math.max( 1.5f, getTransform().getScaleY() * getTransform().getCount() / 175.f );
 }


 public void setColor( final int gridColor )
 {
  this.gridColor = gridColor;
 }


 public void setStrokeWidth( final float strokeWidth )
 {
  this.strokeWidth = strokeWidth;
 }
}

/*
 * Paints markup symbols by serving as the board listener for a set of commands. draw stores the
 * canvas and passes this painter to each command's writeTo, and the callbacks paint on that stored
 * canvas, which only draw assigns. Each callback first sets colour and style on the shared paints,
 * because earlier callbacks leave them changed. Sizes are fractions of the viewport's scaleY, so
 * symbols grow with the cells.
 */
package render.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Set;

import app.core.BoardListener;
import app.core.Point2;
import app.geo.Viewport;
import sgf.property.ListWritable;
import sgf.value.Rectangle;

public class SymbolPainter extends BasePainter implements BoardListener
{
 /**
  * Sine and cosine of the fixed arrow-head angle, computed once for onPointsSwapped.
  */
 private static final float sinArrow = (float)Math.sin( 0.4363323152065277 );
 private static final float cosArrow = (float)Math.cos( 0.4363323152065277 );

 private Canvas canvas;

 private final int color = Color.RED;
 private final Rectangle tmpTile = new Rectangle();
 private final RectF rectF = new RectF();

 private final float strokeWidth;


 public SymbolPainter( Viewport transform )
 {
  super( transform );
  // Same base width as MarkPainter, minSide / 240, so 480 pixels gives 2.
  this.strokeWidth = transform.getMinSide() / 240.f;
 }

  private float getStrokeWidth()
  {
    return strokeWidth;
  }


  private void drawCross(Point2 markPoint, final int color)
 {
  if ( markPoint == null )
  {
   return;
  }

  getStrokePaint().setColor( color );
  getStrokePaint().setStyle( Paint.Style.STROKE );
  applyStrokeWidth( getStrokeWidth() );

  // Truncated to whole pixels: scaleY 30 gives 7.5, which is cut to 7.
  int size = (int) (.25f*getTransform().getScaleY());
  final float left = pixelX( markPoint ) - size;
  final float right = pixelX( markPoint ) + size;
  final float bottom = pixelY( markPoint ) - size;
  final float top = pixelY( markPoint ) + size;

  // The two strokes are the diagonals from (x−s, y−s) to (x+s, y+s) and from (x+s, y−s) to (x−s,
  // y+s), forming an X of half-width s.
  canvas.drawLine( left, bottom, right, top, getStrokePaint() );
  canvas.drawLine( right, bottom, left, top, getStrokePaint() );
 }


 private void drawSquare(Point2 markPoint, final int color)
 {
  if ( markPoint == null )
  {
   return;
  }

  getStrokePaint().setColor( color );
  getStrokePaint().setStyle( Paint.Style.FILL );
  applyStrokeWidth( getStrokeWidth() );

  // A filled square 0.3 of a cell wide, centred on the point; the stroke width has no effect on a
  // fill.
  float size = .3f*getTransform().getScaleY();
  final float left = pixelX( markPoint ) - 0.5f*size;
  final float top = pixelY( markPoint ) - 0.5f*size;

  canvas.drawRect( left, top, left + size, top + size, getStrokePaint() );

 }


 @Override
 public void onBoardCleared()
 {
 }


 @Override
 public void onPointCleared( final Point2 coord )
 {
  if ( coord == null )
  {
   return;
  }

  // A cleared point is shown as a small black square, and territory uses the same square in white.
  drawSquare( coord, Color.BLACK );
 }


 @Override
 public void onPointMoved( final Point2 from, final Point2 to )
 {
  if ( from == null || to == null )
  {
   return;
  }

  getStrokePaint().setColor( Color.BLUE );
  getStrokePaint().setStyle( Paint.Style.STROKE );
  applyStrokeWidth( getStrokeWidth() );

  // Blue line between the two points' pixel centres. onPointsSwapped reuses it and keeps this blue
  // paint for its arrow head.
  canvas.drawLine( pixelX( from ), pixelY( from ), pixelX( to ), pixelY( to ), getStrokePaint() );
 }

  @Override
  public void onBlackStoneAdded(Point2 eventCoord) {
      if ( eventCoord == null )
      {
          return;
      }

      getStrokePaint().setColor( Color.RED );
      getStrokePaint().setStyle( Paint.Style.STROKE );
      applyStrokeWidth( getStrokeWidth() );

      // Black-stone additions get a red square outline 0.45 of a cell wide, and white ones get a
      // red circle 0.5 wide.
      final float size = .45f*getTransform().getScaleY();
      final float left = pixelX( eventCoord ) - 0.5f*size;
      final float top = pixelY( eventCoord ) - 0.5f*size;

      canvas.drawRect( left, top, left + size, top + size, getStrokePaint() );
  }

  @Override
  public void onWhiteStoneAdded(Point2 eventCoord) {
      if ( eventCoord == null )
      {
          return;
      }

      getStrokePaint().setColor( Color.RED );
      getStrokePaint().setStyle( Paint.Style.STROKE );
      applyStrokeWidth( getStrokeWidth() );

      float size = .5f*getTransform().getScaleY();
      final float left = pixelX( eventCoord ) - 0.5f*size;
      final float top = pixelY( eventCoord ) - 0.5f*size;

      rectF.set( left, top, left + size, top + size );

      canvas.drawOval( rectF, getStrokePaint() );

    }

 @Override
 public void onPointsSwapped( final Point2 a, final Point2 b )
 {
  if ( a == null || b == null )
  {
   return;
  }

  onPointMoved( a, b );

  final float x1 = pixelX( a );
  final float y1 = pixelY( a );
  final float x2 = pixelX( b );
  final float y2 = pixelY( b );

  // Arrow-head strokes are 0.6 of a cell long and start at b, the target.
  float d = .6f*getTransform().getScaleY();

  // unit vector pointing back from the target towards the source
  float l = (float)Math.sqrt( (float)( Math.pow(x1 - x2 ,2) + Math.pow(y1 - y2 ,2) ) );
  // For a = (0,0) and b = (100,0), l is 100 and the unit vector is (−1, 0), so both strokes leave
  // b heading left, one tilted up and one down.
  float x = ( x1 - x2 ) / l ;
  float y = ( y1 - y2 ) / l ;

  // arrow head: the unit vector rotated by the arrow angle in both directions
  canvas.drawLine( x2 , y2 , x2 + (cosArrow*x - sinArrow*y ) * d , y2 + (sinArrow*x + cosArrow*y) * d , getStrokePaint() );
  canvas.drawLine( x2 , y2 , x2 + (x*cosArrow+y*sinArrow ) * d , y2 + (y*cosArrow - x*sinArrow) * d , getStrokePaint() );
 }


 @Override
 public void onLabelSet( final Point2 eventCoord, final String label )
 {
  if ( eventCoord == null || label == null || label.isEmpty() )
  {
   return;
  }

  getFillPaint().setTextSize( 0.6f * getTransform().getScaleY() );
  getFillPaint().setColor( Color.BLUE );
  getFillPaint().setTypeface( Typeface.create( Typeface.SERIF, Typeface.BOLD ) );

  final Paint.FontMetrics fontMetrics = getFillPaint().getFontMetrics();
  final float diffWidth = .5f * getFillPaint().measureText( label );
  // ascent is negative: for ascent -28 and descent 7, diffHeight is -10.5 and the baseline drops
  // 10.5 pixels below the centre, which centres the glyphs vertically.
  final float diffHeight = .5f * ( fontMetrics.ascent + fontMetrics.descent );

  getStrokePaint().setColor( Color.WHITE );
  // setColor also resets alpha, so this 160 alpha lasts only until the next callback sets a
  // colour.
  getStrokePaint().setAlpha( 160 );
  getStrokePaint().setStyle( Paint.Style.FILL );
  float h = Math.abs( fontMetrics.ascent );
  // The backing box is at least as wide as it is tall: a label 16 wide with ascent 28 gets a 28 by
  // 29 box centred on the point.
  float wh = Math.max( 2*diffWidth, h );
  canvas.drawRect( pixelX( eventCoord ) - .5f *wh, pixelY( eventCoord ) - 0.5f * h, pixelX( eventCoord ) - .5f * wh + wh, pixelY( eventCoord ) - 0.5f * h + h + 1 , getStrokePaint() );

  canvas.drawText( label, pixelX( eventCoord ) - diffWidth , pixelY( eventCoord ) - diffHeight, getFillPaint() );
 }


 @Override
 public void onMarkSet( final Point2 eventCoord )
 {
  if ( eventCoord == null )
  {
   return;
  }

  drawCross( eventCoord, color );
 }


 @Override
 public void onTerritoryMarked( final Point2 eventCoord )
 {
  if ( eventCoord == null )
  {
   return;
  }

  drawSquare( eventCoord, Color.WHITE );
 }


 @Override
 public void onLineMarked( final Point2 eventCoord )
 {
  if ( eventCoord == null )
  {
   return;
  }

  getStrokePaint().setColor( color );
  getStrokePaint().setStyle( Paint.Style.STROKE );
  applyStrokeWidth( getStrokeWidth() );

  // Three segments given as point pairs, four floats each, closing the triangle.
  final float[] pts = new float[12];

  // Vertices lie on a circle of radius r = 0.3 of a cell: the top at (x, y − r) and the lower
  // corners at (x ∓ r·√3/2, y + r/2), giving an equilateral triangle.
  float r = .3f*getTransform().getScaleY();

  pts[0] = pixelX( eventCoord );
  pts[1] = pixelY( eventCoord ) - r;
  pts[2] = (float)( pixelX( eventCoord ) - r*Math.sqrt( 3 ) * .5 );
  pts[3] = pixelY( eventCoord ) + .5f * r;
  pts[4] = pts[2];
  pts[5] = pts[3];
  pts[6] = (float)( pixelX( eventCoord ) + r * Math.sqrt( 3 ) * .5 );
  pts[7] = pixelY( eventCoord ) + .5f * r;
  pts[8] = pts[6];
  pts[9] = pts[7];
  pts[10] = pts[0];
  pts[11] = pts[1];

  canvas.drawLines( pts, getStrokePaint() );
 }


 @Override
 public void onCircleMarked( final Point2 eventCoord )
 {
  if ( eventCoord == null )
  {
   return;
  }

  getStrokePaint().setColor( 0xff888888 );
  getStrokePaint().setAlpha( 128 );
  getStrokePaint().setStyle( Paint.Style.FILL );

  // Shades the whole cell rectangle from fetchRegion in half-transparent grey, then restores full
  // alpha.
  final Rectangle region = getTransform().fetchRegion( eventCoord.x, eventCoord.y, tmpTile );
  canvas.drawRect( region.x, region.y, region.x + region.width, region.y + region.height, getStrokePaint() );
  getStrokePaint().setAlpha( 255 );
 }


 @Override
 public void onSquareMarked( final Point2 eventCoord )
 {
  if ( eventCoord == null )
  {
   return;
  }

  getStrokePaint().setColor( color );
  getStrokePaint().setStyle( Paint.Style.FILL );
  applyStrokeWidth( getStrokeWidth() );

  // A filled red square 0.45 of a cell wide, centred on the point.
  float size = .45f*getTransform().getScaleY();
  final float left = pixelX( eventCoord ) - 0.5f*size;
  final float top = pixelY( eventCoord ) - 0.5f*size;

  canvas.drawRect( left, top, left + size, top + size, getStrokePaint() );
 }


 public void draw( final Canvas canvas, final Set<? extends ListWritable> commands )
 {
  // A null or empty set leaves the stored canvas unchanged.
  if ( commands == null || commands.isEmpty() )
  {
   return;
  }

  this.canvas = canvas;

  for ( final ListWritable command : commands )
  {
   // Each command gets this painter as its listener target, in the set's iteration order.
   command.writeTo( this );
  }
 }
}

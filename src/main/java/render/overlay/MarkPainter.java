/*
 * Draws the transient editing feedback under the pointer: an outline of the hovered cell, a bitmap
 * below it, crosshair lines across the board, and a preview of the current mark mode from the
 * start point to the hover point. Callers set the mode, start point, bitmap and hover point, then
 * call drawPending. Each hover point is drawn once and then cleared. Stone drawing comes from
 * StonePainter.
 */
package render.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.geo.Viewport;
import sgf.value.Rectangle;

public class MarkPainter extends StonePainter
{
 /**
  * Scratch rectangle filled by fetchRegion and reused across calls, so its contents are valid only
  * until the next fetch.
  */
 private final Rectangle tmpTile = new Rectangle();
 private final Rect hoverRect = new Rect();
 private final RectF hoverRectF = new RectF();

 private final Paint markPaint = new Paint();
 private final Paint linePaint;
 private final Paint regionPaint;
 private final Paint bitmapPaint;
 private final Paint crosshairPaint;

 private Point startPoint;
 private Point hoverPoint;

 private MarkType mode;

 private Bitmap bitmap;
 private Rect bitmapRect;


 public MarkPainter( final Viewport transform )
 {
  super( transform );

  markPaint.setAntiAlias( true );
  markPaint.setARGB( 255, 255, 0, 0 );
  markPaint.setStyle( Paint.Style.STROKE );

  linePaint = new Paint();
  linePaint.setColor( Color.BLUE );
  linePaint.setStyle( Paint.Style.STROKE );
  linePaint.setAntiAlias( true );
  linePaint.setAlpha( 192 );

  regionPaint = new Paint();
  regionPaint.setARGB( 128, 255, 255, 255 );
  regionPaint.setStyle( Paint.Style.FILL );

  bitmapPaint = new Paint();
  bitmapPaint.setFilterBitmap( true );

  crosshairPaint = new Paint();
  crosshairPaint.setStyle( Paint.Style.STROKE );
  crosshairPaint.setAntiAlias( true );
  crosshairPaint.setAlpha( 128 );

  // Line widths scale with the viewport's shorter side: 480 pixels gives 2.
  final float strokeWidth = transform.getMinSide() / 240.f;
  markPaint.setStrokeWidth( strokeWidth );
  linePaint.setStrokeWidth( strokeWidth );
  crosshairPaint.setStrokeWidth( strokeWidth * 1 );
 }


 public void setBitmap( final Bitmap bitmap )
 {
  this.bitmap = bitmap;
  // Source rectangle covering the whole bitmap; a null bitmap throws NullPointerException here.
  this.bitmapRect = new Rect( 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight() );
 }


 public void setHoverPoint( final Point hoverPoint )
 {
  this.hoverPoint = hoverPoint;
 }


 public void setMode( final MarkType mode )
 {
  this.mode = mode;
 }


 public void setLineColor( final int color )
 {
  crosshairPaint.setColor( color );
 }


 public void setLineWidth( final float width )
 {
   // The given width multiplies the base minSide / 240 width. Results under 0.1 pixel hide the
   // crosshair, since drawCrosshair skips them.
   crosshairPaint.setStrokeWidth(getTransform().getMinSide() / 240.f * width);
 }


 public void setStartPoint( final Point startPoint )
 {
  this.startPoint = startPoint;
 }


 public void drawPending( final Canvas canvas )
 {
  if ( hoverPoint == null )
  {
   return;
  }

  final Rectangle region = getTransform().fetchRegion( hoverPoint.x, hoverPoint.y, tmpTile );
  hoverRect.set( region.x, region.y, region.x + region.width, region.y + region.height );

  // drawMode runs before hoverPoint is cleared because it returns early when there is no hover
  // point.
  drawOutline( canvas, hoverRect );
  drawBitmap( canvas, hoverRect );
  drawCrosshair( canvas, hoverPoint );
  drawMode( canvas );

  // Because the hover point is consumed, a frame without a fresh setHoverPoint draws nothing.
  hoverPoint = null;
 }


 private void drawOutline( final Canvas canvas, final Rect hoverRect )
 {
  canvas.drawRect( hoverRect.left, hoverRect.top + 1, hoverRect.right, hoverRect.bottom, markPaint );
 }


 protected void drawBitmap( final Canvas canvas, final Rect hoverRect )
 {
  final float w = getTransform().getScaleX();
  final float scale = getBitmapSize();
  final float ox = scaleBitmap( scale );

  // Target box: with scaleX 30, scale is 60 and ox is 38.4. The bitmap is then 38.4 wide and 60
  // tall, starts 30 pixels below the cell top, and sits 3.84 pixels left of the cell's left edge.
  hoverRectF.set( hoverRect.left - .1f * ox, hoverRect.top + w, hoverRect.left + .9f * ox, hoverRect.top + w + scale );

  canvas.drawBitmap( bitmap, bitmapRect, hoverRectF, bitmapPaint );
 }


 float getBitmapSize()
 {
  return 2 * getTransform().getScaleX();
 }


 Rect getBitmapRect()
 {
  return bitmapRect;
 }


 float scaleBitmap( final float width )
 {
  return width * 64 / 100;
 }


 Paint getBitmapPaint()
 {
  return bitmapPaint;
 }


 private void drawCrosshair( final Canvas canvas, final Point coord )
 {
   // Widths under 0.1 pixel are treated as switched off.
   if (crosshairPaint.getStrokeWidth() < 0.1)
   {
   return;
   }
  final float leftX = getTransform().mapX( 1 );
  final float rightX = getTransform().mapX( getTransform().getCount() );
  final float topY = getTransform().mapY( 1 );
  final float bottomY = getTransform().mapY( getTransform().getCount() );

  final float x = getTransform().mapX( coord.x );
  final float y = getTransform().mapY( coord.y );

  // Both lines span only from the first to the last grid line, crossing at the hover point.
  canvas.drawLine( leftX, y, rightX, y, crosshairPaint );
  canvas.drawLine( x, topY, x, bottomY, crosshairPaint );
 }


 private void drawMode( final Canvas canvas )
 {
  // There is no preview until a start point is set. mode must be set by then, because switching on
  // a null enum throws NullPointerException.
  if ( startPoint == null || hoverPoint == null )
  {
   return;
  }

  final int x = startPoint.x;
  final int y = startPoint.y;

  switch ( mode )
  {

   // Move modes preview a single stone, at the start point only.
   case MOVE_BLACK:
    drawBlackStone( canvas, x, y );
    break;

   case MOVE_WHITE:
    drawWhiteStone( canvas, x, y );
    break;

   case ADD_BLACK:
   case ADD_WHITE:
    drawStoneMarks( canvas, startPoint, hoverPoint, mode );
    break;

   case LINE:
    drawLineMark( canvas, startPoint, hoverPoint );
    break;

   case REGION:
    drawRegionMark( canvas, startPoint, hoverPoint );
    break;

   // ETC falls here: a translucent white box over the start point's stone rectangle.
   default:
    drawFallbackMark( canvas, x, y );
  }
 }


 private void drawLineMark( final Canvas canvas, final Point startPoint, final Point hoverPoint )
 {
  if ( startPoint != null && hoverPoint != null )
  {
   canvas.drawLine( pixelX( startPoint ), pixelY( startPoint ), pixelX( hoverPoint ), pixelY( hoverPoint ), linePaint );
  }
 }


 private void drawFallbackMark( final Canvas canvas, final int x, final int y )
 {
  canvas.drawRect( getStoneRect( x, y ), regionPaint );
 }


 private void drawRegionMark( final Canvas canvas, final Point startCoord, final Point hoverCoord )
 {
  if ( startCoord != null && hoverCoord != null )
  {
   final int left = Math.min( startCoord.x, hoverCoord.x );
   final int top = Math.min( startCoord.y, hoverCoord.y );
   final int width = Math.abs( startCoord.x - hoverCoord.x );
   final int height = Math.abs( startCoord.y - hoverCoord.y );
   // Both fetches fill tmpTile, so the start corner is copied into left2 and top2 before the
   // second call can overwrite it. Start (5,3) and hover (2,7) give corners (2,3) and (5,7), and
   // the box fully covers both end cells.
   final Rectangle startRegion = getTransform().fetchRegion( left, top, tmpTile );
   final int left2 = startRegion.x;
   final int top2 = startRegion.y;
   final Rectangle endRegion = getTransform().fetchRegion( left + width, top + height, tmpTile );
   final int right = endRegion.x + endRegion.width;
   final int bottom = endRegion.y + endRegion.height;

   canvas.drawRect( left2, top2, right, bottom, regionPaint );
  }
 }


 private void drawStoneMarks( final Canvas canvas, final Point startCoord, final Point hoverCoord, final MarkType mode )
 {
  if ( startCoord != null && hoverCoord != null )
  {
   final int left = Math.min( startCoord.x, hoverCoord.x );
   final int top = Math.min( startCoord.y, hoverCoord.y );
   final int right = left + Math.abs( startCoord.x - hoverCoord.x );
   final int bottom = top + Math.abs( startCoord.y - hoverCoord.y );

   // Bounds are inclusive: start (2,2) and hover (3,4) preview 2 × 3 = 6 stones.
   for ( int y = top; y <= bottom; ++y )
   {
    for ( int x = left; x <= right; ++x )
    {
     if ( mode == MarkType.ADD_BLACK )
     {
      drawBlackStone( canvas, x, y );
     }
     else if ( mode == MarkType.ADD_WHITE )
     {
      drawWhiteStone( canvas, x, y );
     }
    }
   }
  }
 }
}

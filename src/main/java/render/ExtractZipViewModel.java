package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.geo.Viewport;
import render.overlay.MarkPainter;

/**
 * Mark painter of the match board. The players sit on opposite sides, so on white's turn the hand
 * is drawn turned half round, coming from the top.
 */
public class ExtractZipViewModel extends MarkPainter
{
 private boolean blackTurn = true;


 public ExtractZipViewModel( final Viewport transform )
 {
  super( transform );
 }


 public void setHandBitmap( final Bitmap bitmap )
 {
  setBitmap( bitmap );
 }


 public void setTurnIndicator( final Boolean blackTurn )
 {
  this.blackTurn = !Boolean.FALSE.equals( blackTurn );
 }


 @Override
 protected void drawBitmap( final Canvas canvas, final Rect hoverRect )
 {
  if ( blackTurn )
  {
   super.drawBitmap( canvas, hoverRect );
   return;
  }
  canvas.save();
  canvas.rotate( 180.f, hoverRect.exactCenterX(), hoverRect.exactCenterY() );
  super.drawBitmap( canvas, hoverRect );
  canvas.restore();
 }
}

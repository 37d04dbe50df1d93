package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Set;

import app.board.Board;
import app.core.NodeEntry;
import app.geo.Viewport;

/**
 * Paints the letter of each variation at its move's point; passes have no point and are skipped.
 */
public class VariationPainter
{
 private final Viewport transform;
 private final Paint textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );


 public VariationPainter( final Viewport transform )
 {
  this.transform = transform;
  textPaint.setColor( Color.BLUE );
 }


 public void draw( final Canvas canvas, final Set<NodeEntry> variations )
 {
  textPaint.setTextSize( .6f * transform.getScaleY() );
  for ( final NodeEntry entry : variations )
  {
   if ( Board.isPass( transform.getCount(), entry.getPoint() ) )
   {
    continue;
   }
   // centred on the point: ascent is negative, so the baseline goes below the centre
   canvas.drawText( entry.getKey(), transform.mapX( entry.getPoint().x ) - .5f * textPaint.measureText( entry.getKey() ),
       transform.mapY( entry.getPoint().y ) - .5f * ( textPaint.ascent() + textPaint.descent() ), textPaint );
  }
 }
}

package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

import app.board.Board;
import app.board.PointState;
import app.geo.Viewport;
import collect.tree.NodeKey;

/**
 * Paints each move's number on its stone, white on black stones and black on white ones. Moves
 * whose stone is no longer on the board, and passes, are skipped.
 */
public class MoveNumberPainter
{
 private final Viewport transform;
 private final Paint textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );


 public MoveNumberPainter( final Viewport transform )
 {
  this.transform = transform;
 }


 public void draw( final Canvas canvas, final List<NodeKey> keys, final Board board )
 {
  if ( keys == null )
  {
   return;
  }
  textPaint.setTextSize( .45f * transform.getScaleY() );
  for ( final NodeKey key : keys )
  {
   if ( Board.isPass( board.getSize(), key.getPosition() ) )
   {
    continue;
   }
   final PointState state = board.getPointAt( key.getPosition() );
   if ( state != PointState.BLACK && state != PointState.WHITE )
   {
    continue;
   }
   final String text = String.valueOf( key.getLine() );
   textPaint.setColor( state == PointState.BLACK ? Color.WHITE : Color.BLACK );
   canvas.drawText( text, transform.mapX( key.getPosition().x ) - .5f * textPaint.measureText( text ),
       transform.mapY( key.getPosition().y ) - .5f * ( textPaint.ascent() + textPaint.descent() ), textPaint );
  }
 }
}

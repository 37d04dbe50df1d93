/*
 * Builds the AddBlackProperty with the handicap stone points for a board of 9 to 25 lines and 2 to
 * 9 stones. Each point is two letters, 'a' being the first line, made from three labels: a near
 * line edgeOffset in from the edge, the mirrored far line, and the middle line. Larger handicaps
 * come from recursion: each adds points to the result for a smaller one, so the layouts nest. The
 * counts 5, 7 and 9 add the center point and need an odd board size.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;
import app.exception.ActionException;
import sgf.property.AddBlackProperty;
import sgf.property.SgfRecordException;

public class HandicapPoints {
    private static final HandicapPoints instance = new HandicapPoints();
    
    private String halfLabel(int boardSize) {
        // Same value as centerLabel.
        return centerLabel(boardSize);
    }

    public static HandicapPoints getInstance() {
        return instance;
    }

    private String upperLabel(int boardSize) {
        // Same value as cornerLabel.
        return cornerLabel(boardSize);
    }

    /**
     * Far line, mirrored from the near one: size 19 gives 'a' + 19 - 4 = 'p', and size 9 gives 'a'
     * + 9 - 3 = 'g'.
     */
    private String edgeLabel(int boardSize) {
        return "" + (char)('a' + boardSize - edgeOffset(boardSize));
    }

    // Distance of the handicap points from the board edge
    private int edgeOffset(int boardSize) {
        return (boardSize >= 13) ? 4 : 3;
    }

    private String centerLabel(int boardSize) {
        // Middle line: size 19 gives 'a' + 20 / 2 - 1 = 'j', and size 9 gives 'e'.
        return "" + (char)('a' + (boardSize + 1) / 2 - 1);
    }

    private String edgeLabelAlt(int boardSize) {
        // Same value as edgeLabel.
        return edgeLabel(boardSize);
    }

    private String cornerLabel(int boardSize) {
        // Near line: size 19 gives 'a' + 4 - 1 = 'd', and size 9 gives 'c'.
        return "" + (char)('a' + edgeOffset(boardSize) - 1);
    }
    
    /**
     * On size 19 the steps give: 2 is pd, dp; 3 adds pp (or dd without center); 4 adds dd; 5 adds
     * jj; 6 adds pj, dj; 7 adds jj; 8 adds jd, jp; 9 adds jj.
     */
    private AddBlackProperty buildHandicapPoints(int boardSize, int handi, boolean inclCenter) throws ActionException {
        try {
            if(handi == 2) {
                AddBlackProperty ab;
                ab = new AddBlackProperty();
                ab.addValueFromText(edgeLabelAlt(boardSize) + cornerLabel(boardSize));
                ab.addValueFromText(upperLabel(boardSize) + edgeLabel(boardSize));
                return ab;
            }
            if(handi == 3) {
                // With inclCenter the third stone is the far corner (pp on 19), otherwise the near
                // one (dd).
                String s = inclCenter ? (edgeLabelAlt(boardSize) + edgeLabel(boardSize)) : (upperLabel(boardSize) + cornerLabel(boardSize));
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 2, inclCenter).addValueFromText(s);
            }
            if(handi == 4) {
                // Always builds 3 with inclCenter true, so the first three corners are pd, dp, pp
                // before dd is added.
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 3, true).addValueFromText(upperLabel(boardSize) + cornerLabel(boardSize));
            }
            // On an even board this test fails, and so do the later ones, so the final else
            // throws.
            if(handi == 5 && boardSize % 2 != 0) {
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 4, inclCenter).addValueFromText(halfLabel(boardSize) + centerLabel(boardSize));
            }
            if(handi == 6) {
                String s = edgeLabelAlt(boardSize) + centerLabel(boardSize);
                String s2 = upperLabel(boardSize) + centerLabel(boardSize);
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 4, inclCenter).addValueFromText(s).addValueFromText(s2);
            }
            if(handi == 7 && boardSize % 2 != 0) {
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 6, inclCenter).addValueFromText(halfLabel(boardSize) + centerLabel(boardSize));
            }
            if(handi == 8) {
                String s = halfLabel(boardSize) + cornerLabel(boardSize);
                String s2 = halfLabel(boardSize) + edgeLabel(boardSize);
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 6, inclCenter).addValueFromText(s).addValueFromText(s2);
            }
            if(handi == 9 && boardSize % 2 != 0) {
                return (AddBlackProperty)this.buildHandicapPoints(boardSize, 8, inclCenter).addValueFromText(halfLabel(boardSize) + centerLabel(boardSize));
            }
            else {
                // Also reached for 5, 7 or 9 stones on an even board.
                throw new ActionException("handi=" + handi + "boardSize=" + boardSize);
            }
        }catch(SgfRecordException ex) {
            // A record error is only logged, and the method then returns null.
            Logger.getLogger(HandicapPoints.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    public AddBlackProperty getHandicapPoints(int size, int handi) throws ActionException {
        // Always passes inclCenter as true.
        return getHandicapPointsChecked(size, handi, true);
    }
    
    public AddBlackProperty getHandicapPointsChecked(int size, int handi, boolean inclCenter) throws ActionException {
        // Board size is checked before the handicap count, so when both are out of range the size
        // message wins.
        if(size < 9) {
            throw new ActionException("boardSize < 9");
        }
        else if(size > 25) {
            throw new ActionException("boardSize > 25");
        }
        else if(handi < 2) {
            throw new ActionException("handi < 2");
        }
        else if(handi > 9) {
            throw new ActionException("handi > 9");
        }
        else {
            return this.buildHandicapPoints(size, handi, inclCenter);
        }
    }

    public String getHandicapPointsString(int size, int handi) throws ActionException {
        // The property's own text form of the points.
        return this.getHandicapPoints(size, handi).toString();
    }
    
    /**
     * Private, so getInstance's single instance is the only one.
     */
    private HandicapPoints() {
    }
}

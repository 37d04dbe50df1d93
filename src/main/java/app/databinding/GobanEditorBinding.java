/*
 * Drives the editor screen's visible state from three view models. The constructor maps the
 * layout's views, found by tag or by ID, into the superclass fields and marks every binding dirty.
 * The setters and the eight LiveData callbacks each OR one bit into dirtyFlags and then ask for a
 * rebind. executeBindings takes and clears those flags under the lock and re-reads only the
 * LiveData whose masks overlap them. It then updates visibility or text only on the views whose
 * masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

public class GobanEditorBinding extends GeneratedBindingBase {
  /**
   * Maps view IDs to their slot in the array built by mapBindings, covering slots 8 to 18. Slots 0
   * to 7 are found through binding tags instead, which gives 19 slots in all.
   */
  private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

  /**
   * Bits 0x1 to 0x80 mark the eight LiveData sources by their local field id. 0x100, 0x200 and
   * 0x400 mark the board, tool and goban view models, and 0x800 marks a full refresh. The starting
   * value of -1 sets every bit, so hasPendingBindings reports work even before the constructor
   * calls invalidateAll.
   */
  private long dirtyFlags = -1;

  static {
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.toolbar, 8);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.boardFragment, 9);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.scrollView, 10);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.imageButtonMoreEdit, 11);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.imageButtonMode, 12);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.imageButtonViewer, 13);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.imageButtonPrev, 14);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.imageButtonNext, 15);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.imageButtonMore, 16);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.leftDrawer, 17);
    GobanEditorBinding.VIEW_INDICES.put(net.calvavio.android.R.id.rightDrawer, 18);
  }

  public GobanEditorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, GobanEditorBinding.VIEW_INDICES));
  }

  private GobanEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The leading 8 is the number of observable local fields, one for each LiveData slot 0 to 7
    // handled in onFieldChange. Each cast assumes the view in that slot has the listed class.
    super(bindingComponent, root, 8
        , (FragmentContainerView) bindings[9]
        , (Button) bindings[6]
        , (DrawerLayout) bindings[0]
        , (ImageButton) bindings[12]
        , (ImageButton) bindings[16]
        , (ImageButton) bindings[11]
        , (ImageButton) bindings[15]
        , (ImageButton) bindings[14]
        , (ImageButton) bindings[4]
        , (ImageButton) bindings[3]
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[13]
        , (ListView) bindings[17]
        , (ProgressBar) bindings[7]
        , (ListView) bindings[18]
        , (ScrollView) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (Toolbar) bindings[8]
        );
    this.modeButton.setTag(null);
    this.drawerLayout.setTag(null);
    this.toolStateButton.setTag(null);
    this.toolFlagButton.setTag(null);
    this.gobanFlagButton.setTag(null);
    this.progressBar.setTag(null);
    this.statusTextView.setTag(null);
    this.titleTextView.setTag(null);
    // setRootTag links the root view to this binding; invalidateAll then schedules the first full
    // pass.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of ORing is enough here: every mask in executeBindings includes 0x800,
        // so this bit alone recomputes all values.
        dirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeScoringState((androidx.lifecycle.r_2) object, fieldId);
      case 1 :
        return onChangeToolState((androidx.lifecycle.r_2) object, fieldId);
      case 2 :
        return onChangeGobanTitle((androidx.lifecycle.r_2) object, fieldId);
      case 3 :
        return onChangeGobanBoolA((androidx.lifecycle.r_2) object, fieldId);
      case 4 :
        return onChangeGobanInt((androidx.lifecycle.r_2) object, fieldId);
      case 5 :
        return onChangeToolFlag((androidx.lifecycle.r_2) object, fieldId);
      case 6 :
        return onChangeGobanText((androidx.lifecycle.r_2) object, fieldId);
      case 7 :
        return onChangeGobanFlag((androidx.lifecycle.r_2) object, fieldId);
    }
    return false;
  }

  private boolean onChangeScoringState(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    // fieldId 0 means the observed LiveData value itself changed; any other id is ignored and
    // leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolState(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGobanTitle(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGobanBoolA(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGobanInt(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x20 falls inside 0xb21, so a tool-flag change also re-reads the scoring state that the
   * tool-flag button's visibility combines with it.
   */
  private boolean onChangeToolFlag(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGobanText(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGobanFlag(androidx.lifecycle.r_2 LifecycleOwner, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setToolViewModel(net.calvavio.android.pro.ui.goban.editor.ArchiverViewModel ToolViewModel) {
    // Bit 0x200 is in the masks 0xb21, 0xb23 and 0xa02, so a new tool model recomputes both tool
    // buttons and the scoring state. notifyPropertyChanged reports this property as id 1.
    this.toolViewModel = ToolViewModel;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setBoardViewModel(net.calvavio.android.pro.ui.goban.editor.EditorViewModel BoardViewModel) {
    // Bit 0x100 appears only in the 0xb21 masks. Swapping the board model therefore re-reads the
    // scoring state and the tool-flag button's visibility, but not the tool-state button.
    this.boardViewModel = BoardViewModel;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setGobanViewModel(net.calvavio.android.pro.ui.goban.GobanViewModel GobanViewModel) {
    // Bit 0x400 is part of 0xcdc and of every goban mask. A new goban model therefore refreshes
    // the title, status text, progress bar, mode button and goban-flag button.
    this.gobanViewModel = GobanViewModel;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags in one locked step means that a change arriving during this
    // pass sets fresh bits and triggers a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    net.calvavio.android.pro.ui.goban.editor.EditorViewModel boardViewModel = this.boardViewModel;
    net.calvavio.android.pro.ui.goban.editor.ArchiverViewModel toolViewModel = this.toolViewModel;
    net.calvavio.android.pro.ui.goban.GobanViewModel gobanViewModel = this.gobanViewModel;
    boolean scoringState;
    // 0xb21 covers the scoring LiveData, the tool flag, the board and tool models and a full
    // refresh, because the tool-flag button's visibility uses the scoring state. When none of
    // these bits is set, scoringState stays false, and the tool-flag branch that reads it is
    // skipped as well.
    if ((dirtyFlags & 0xb21L) != 0) {
        LiveData scoringStateData;
        if (boardViewModel != null) {
            scoringStateData = boardViewModel.getScoringState();
        } else {
            scoringStateData = null;
        }
        // Registering slot 0 moves the observer onto the current LiveData, or drops it when the
        // board model is null, so that later changes reach onChangeScoringState.
        updateLiveDataRegistration(0, scoringStateData);
        // safeUnbox turns a null value into false, so a missing model or an unset LiveData reads
        // as not scoring instead of throwing.
        scoringState = ViewDataBinding.safeUnbox(scoringStateData != null ? (Boolean) scoringStateData.getValue() : null);
    } else {
        scoringState = false;
    }
    int toolStateVisibility;
    int toolFlagVisibility;
    // Example: if only the tool-state LiveData changed, dirtyFlags is 0x2, which enters this block
    // through 0xb23. 0x2 & 0xa02 is nonzero, so the tool-state visibility is recomputed, while 0x2
    // & 0xb21 is 0, so the tool-flag part is skipped and its button is left alone below.
    if ((dirtyFlags & 0xb23L) != 0) {
        long toolStateDirty = dirtyFlags & 0xa02L;
        if (toolStateDirty != 0) {
            LiveData toolStateData;
            if (toolViewModel != null) {
                toolStateData = toolViewModel.getToolState();
            } else {
                toolStateData = null;
            }
            updateLiveDataRegistration(1, toolStateData);
            boolean toolState = ViewDataBinding.safeUnbox(toolStateData != null ? (Boolean) toolStateData.getValue() : null);
            if (toolStateDirty != 0) {
                dirtyFlags |= toolState ? 32768L : 16384L;
            }
            if (!toolState) {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden button still keeps its
                // space in the layout.
                toolStateVisibility = 4;
            } else {
                toolStateVisibility = 0;
            }
        } else {
            toolStateVisibility = 0;
        }
        long toolFlagDirty = dirtyFlags & 0xb21L;
        if (toolFlagDirty != 0) {
            LiveData toolFlagData;
            if (toolViewModel != null) {
                toolFlagData = toolViewModel.getToolFlag();
            } else {
                toolFlagData = null;
            }
            updateLiveDataRegistration(5, toolFlagData);
            // visible while scoring or while the tool flag is set
            boolean toolFlagShown = scoringState | ViewDataBinding.safeUnbox(toolFlagData != null ? (Boolean) toolFlagData.getValue() : null);
            if (toolFlagDirty != 0) {
                dirtyFlags |= toolFlagShown ? 131072L : 65536L;
            }
            if (!toolFlagShown) {
                toolFlagVisibility = 4;
            } else {
                toolFlagVisibility = 0;
            }
        } else {
            toolFlagVisibility = 0;
        }
    } else {
        toolFlagVisibility = 0;
        toolStateVisibility = 0;
    }
    int progressVisibility;
    String gobanTitle;
    int gobanFlagVisibility;
    String statusText;
    int modeVisibility;
    // 0xcdc is the union of the five goban masks, so this one check skips every goban LiveData
    // read when only board or tool bits are set.
    if ((dirtyFlags & 0xcdcL) != 0) {
        if ((dirtyFlags & 0xc04L) != 0) {
            LiveData titleData;
            if (gobanViewModel != null) {
                titleData = gobanViewModel.getTitle();
            } else {
                titleData = null;
            }
            updateLiveDataRegistration(2, titleData);
            if (titleData != null) {
                gobanTitle = (String) titleData.getValue();
            } else {
                gobanTitle = null;
            }
        } else {
            gobanTitle = null;
        }
        long progressDirty = dirtyFlags & 0xc08L;
        if (progressDirty != 0) {
            LiveData progressData;
            if (gobanViewModel != null) {
                progressData = gobanViewModel.getProgressVisible();
            } else {
                progressData = null;
            }
            updateLiveDataRegistration(3, progressData);
            boolean progressShown = ViewDataBinding.safeUnbox(progressData != null ? (Boolean) progressData.getValue() : null);
            if (progressDirty != 0) {
                dirtyFlags |= progressShown ? 2097152L : 1048576L;
            }
            if (!progressShown) {
                progressVisibility = 4;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        long modeDirty = dirtyFlags & 0xc10L;
        if (modeDirty != 0) {
            LiveData modeData;
            if (gobanViewModel != null) {
                modeData = gobanViewModel.getMode();
            } else {
                modeData = null;
            }
            updateLiveDataRegistration(4, modeData);
            // the mode button is only shown in mode 19
            boolean modeShown = ViewDataBinding.safeUnbox(modeData != null ? (Integer) modeData.getValue() : null) == 19;
            if (modeDirty != 0) {
                dirtyFlags |= modeShown ? 524288L : 262144L;
            }
            if (!modeShown) {
                modeVisibility = 4;
            } else {
                modeVisibility = 0;
            }
        } else {
            modeVisibility = 0;
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            LiveData statusTextData;
            if (gobanViewModel != null) {
                statusTextData = gobanViewModel.getStatusText();
            } else {
                statusTextData = null;
            }
            updateLiveDataRegistration(6, statusTextData);
            if (statusTextData != null) {
                statusText = (String) statusTextData.getValue();
            } else {
                statusText = null;
            }
        } else {
            statusText = null;
        }
        long gobanFlagDirty = dirtyFlags & 0xc80L;
        if (gobanFlagDirty != 0) {
            LiveData gobanFlagData;
            if (gobanViewModel != null) {
                gobanFlagData = gobanViewModel.getGobanFlag();
            } else {
                gobanFlagData = null;
            }
            updateLiveDataRegistration(7, gobanFlagData);
            boolean gobanFlag = ViewDataBinding.safeUnbox(gobanFlagData != null ? (Boolean) gobanFlagData.getValue() : null);
            if (gobanFlagDirty != 0) {
                dirtyFlags |= gobanFlag ? 8192L : 4096L;
            }
            gobanFlagVisibility = gobanFlag ? 0 : 4;
        } else {
            gobanFlagVisibility = 0;
        }
    } else {
        gobanFlagVisibility = 0;
        gobanTitle = null;
        progressVisibility = 0;
        modeVisibility = 0;
        statusText = null;
    }
    // Each view is written only when a bit from its own mask is set, and that mask is the same one
    // used to compute its value. The defaults assigned on skipped branches therefore never reach a
    // view.
    if ((dirtyFlags & 0xc10L) != 0) {
        this.modeButton.setVisibility(modeVisibility);
    }
    if ((dirtyFlags & 0xa02L) != 0) {
        this.toolStateButton.setVisibility(toolStateVisibility);
    }
    if ((dirtyFlags & 0xb21L) != 0) {
        this.toolFlagButton.setVisibility(toolFlagVisibility);
    }
    if ((dirtyFlags & 0xc80L) != 0) {
        this.gobanFlagButton.setVisibility(gobanFlagVisibility);
    }
    if ((dirtyFlags & 0xc08L) != 0) {
        this.progressBar.setVisibility(progressVisibility);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
        // Text updates go through i0.h_2.c with the view and the new string. The string is null
        // when the goban model or its LiveData is absent.
        i0.h_2.c(this.statusTextView, statusText);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
        i0.h_2.c(this.titleTextView, gobanTitle);
    }
  }
}

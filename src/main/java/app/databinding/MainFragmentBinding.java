/*
 * Holds typed references to the main fragment layout: a ConstraintLayout root with six cards, a
 * frame, a guideline, six images and two texts. inflate builds the layout unattached, adds it to
 * the parent if asked, and passes it to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.calvavio.android.R;

public final class MainFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardEditor;

  @NonNull
  public final CardView cardHomepage;

  @NonNull
  public final CardView cardKifuSites;

  @NonNull
  public final CardView cardMatch;

  @NonNull
  public final CardView cardPreferences;

  @NonNull
  public final CardView cardViewer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final TextView licenseText;

  /**
   * The same object as the root: bind casts rootView once for the private root field and again for
   * this one.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView privacyPolicyText;

  /**
   * Private, so bind is the only way to create a binding; each argument is stored unchanged.
   */
  private MainFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardEditor,
      @NonNull CardView cardHomepage, @NonNull CardView cardKifuSites, @NonNull CardView cardMatch,
      @NonNull CardView cardPreferences, @NonNull CardView cardViewer,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline,
      @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
      @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
      @NonNull ImageView imageViewSix, @NonNull ImageView imageViewSeven,
      @NonNull TextView licenseText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView privacyPolicyText) {
    this.rootView = rootView;
    this.cardEditor = cardEditor;
    this.cardHomepage = cardHomepage;
    this.cardKifuSites = cardKifuSites;
    this.cardMatch = cardMatch;
    this.cardPreferences = cardPreferences;
    this.cardViewer = cardViewer;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.imageViewSix = imageViewSix;
    this.imageViewSeven = imageViewSeven;
    this.licenseText = licenseText;
    this.contentLayout = contentLayout;
    this.privacyPolicyText = privacyPolicyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the returned view is the layout root rather than the
    // parent. Adding it manually afterwards keeps that. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardViewEditor;
      CardView cardEditor = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardEditor == null) {
        break missingId;
      }

      id = R.id.cardViewHomepage;
      CardView cardHomepage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHomepage == null) {
        break missingId;
      }

      id = R.id.cardViewKifuSites;
      CardView cardKifuSites = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardKifuSites == null) {
        break missingId;
      }

      id = R.id.cardViewMatch;
      CardView cardMatch = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMatch == null) {
        break missingId;
      }

      id = R.id.cardViewPreferences;
      CardView cardPreferences = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardPreferences == null) {
        break missingId;
      }

      id = R.id.cardViewViewer;
      CardView cardViewer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewer == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageViewThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageViewFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageViewFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageViewSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageViewSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = R.id.license;
      TextView licenseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      // Not a lookup: the root doubles as contentLayout, so there is no missing check here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.privacyPolicy;
      TextView privacyPolicyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      return new MainFragmentBinding((ConstraintLayout) rootView, cardEditor, cardHomepage,
          cardKifuSites, cardMatch, cardPreferences, cardViewer, frameLayout, guideline,
          imageViewTwo, imageViewThree, imageViewFour, imageViewFive, imageViewSix, imageViewSeven,
          licenseText, contentLayout, privacyPolicyText);
    }
    // Reached only through a break. getResourceName turns the last tried id into its resource name
    // for the message, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

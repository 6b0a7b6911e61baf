// Stand-in for material-intro-screen's SlideFragment, which no registry serves: a support Fragment
// whose subclasses give the colour of their slide (backgroundColor()) and of its buttons
// (buttonsColor()).
package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

public abstract class SlideFragment extends Fragment {

    /** The slide's background colour resource. */
    public abstract int backgroundColor();

    /** The colour resource of the slide's buttons. */
    public abstract int buttonsColor();
}

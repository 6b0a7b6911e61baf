// Stand-in for material-intro-screen's SlideFragment, which no registry serves: a support Fragment
// whose subclasses give the colour of their slide (b()) and of its control (c()).
package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

public abstract class SlideFragment extends Fragment {

    /** The slide's background colour resource. */
    public abstract int b();

    /** The colour resource of the control that goes on. */
    public abstract int c();
}

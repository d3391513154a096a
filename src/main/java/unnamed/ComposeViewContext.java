package unnamed;

/** Context a compose view leaves weakly in its tag (AppUtils.getComposeViewContext). */
public class ComposeViewContext {
}

/*
 * Layout scope that answers each overridden conversion, density, font-scale, direction, lookahead
 * and layout call by delegating unchanged to the wrapped density scope. Besides that delegate it
 * keeps the host, a scope state fetched once from the host's provider, and a registry created
 * fresh for each instance.
 */
package unnamed;

import java.util.Map;

public final class DensityDelegate implements LayoutScope {
    public final ScopeHost host;
    public final DensityScope density;
    public final ScopeState scopeState;
    public final Registry registry;

    public DensityDelegate(ScopeHost host, DensityScope density) {
        this.host = host;
        this.density = density;
        // The host's provider must yield a ScopeState; any other object makes this cast throw
        // ClassCastException and the constructor fail.
        this.scopeState = (ScopeState) host.provider.get();
        SharedState.obtain();
        this.registry = new Registry();
    }

    @Override
    public final float unitToPx(long j) {
        return this.density.unitToPx(j);
    }

    @Override
    public final long toUnit(float f) {
        return this.density.toUnit(f);
    }

    @Override
    public final float pxToDp(float f) {
        return this.density.pxToDp(f);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final long convertSize(long j) {
        return this.density.convertSize(j);
    }

    @Override
    public final float dpToPx(float f) {
        return this.density.dpToPx(f);
    }

    @Override
    public final LayoutResult layout(int i, int i2, Map map, Callback callback) {
        return this.density.layout(i, i2, map, callback);
    }

    @Override
    public final float unitToDp(long j) {
        return this.density.unitToDp(j);
    }

    @Override
    public final int roundToPx(float f) {
        return this.density.roundToPx(f);
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final Direction getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }
}

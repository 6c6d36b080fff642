// Stand-in for ButterKnife's Unbinder, which the generated bindings implement.
package butterknife;

/**
 * Declares no method here, unlike ButterKnife's Unbinder, which declares one to release the bound
 * views.
 */
public interface Unbinder {
}

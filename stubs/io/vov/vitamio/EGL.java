// Stand-in for Vitamio's io.vov.vitamio.EGL (not served): the OpenGL surface helper of Vitamio's
// native renderer. Nothing is rendered here; the class only exists for the config choosers that
// take it as a parameter.
package io.vov.vitamio;

public class EGL {
}

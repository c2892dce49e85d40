// Stand-in: the bare "not null" annotation that the project's code names as h.a0; it marks only.
package h;

public @interface a0 {
}

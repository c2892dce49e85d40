// Stand-in: the bare "not null" annotation that the project's code names as t5.d; it marks only.
package t5;

public @interface d {
}

// Stand-in: the bare "nullable" annotation that the project's code names as t5.e; it marks only.
package t5;

public @interface e {
}

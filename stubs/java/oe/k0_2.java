// Stand-in: gRPC's ManagedChannel under its minified name.
package oe;

public abstract class k0_2 {
}

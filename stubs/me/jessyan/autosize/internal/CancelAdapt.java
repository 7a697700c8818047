// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): an Activity that implements it keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

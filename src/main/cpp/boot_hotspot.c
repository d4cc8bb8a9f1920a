// The library "boot_hotspot" that MainActivity loads; the app calls no native method.

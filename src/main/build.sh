#!/bin/bash
# What the Android build would do, run by Maven before compiling (argument: the JDK's home):
# unpacks the AARs, packages each app's manifest and res/ with aapt into target/<app>.apk, compiles
# that app's androidx R classes beside its Robolectric test_config.properties in target/<app>/, and
# builds the native libraries into target/native/.
set -e
cd "$(dirname "$0")/../.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar-x" "$T/gen"
mkdir -p "$T/aar-x" "$T/classes" "$T/native"
LIB_RES=()
for aar in "$T"/aar/*.aar; do
    dir=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    if [ -d "$dir/res" ]; then
        # aapt1 takes neither <id name=".."/> nor format= on android: attributes of a styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr [^>]*name="android:/s# format="[^"]*"##' {} +
        LIB_RES+=(-S "$dir/res")
    fi
done

for app in boot_hotspot api_test; do
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "src/main/$app/AndroidManifest.xml")
    mkdir -p "$T/gen/$app" "$T/$app/com/android/tools"
    aapt package -f -m -M "src/main/$app/AndroidManifest.xml" -S "src/main/$app/res" "${LIB_RES[@]}" \
        -I "$FRAMEWORK" --auto-add-overlay -J "$T/gen/$app" -F "$T/$app.apk" \
        --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
    # The app's own R is the checked-in one.
    rm "$T/gen/$app/${package//.//}/R.java"
    "$1/bin/javac" -nowarn -d "$T/$app" $(find "$T/gen/$app" -name R.java)
    printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
        "$PWD/src/main/$app/AndroidManifest.xml" "$T/$app.apk" "$package" \
        > "$T/$app/com/android/tools/test_config.properties"
done

JNI=(-shared -fPIC -O2 -I"$1/include" -I"$1/include/linux")
gcc "${JNI[@]}" src/main/cpp/boot_hotspot.c -o "$T/native/libboot_hotspot.so"
gcc "${JNI[@]}" src/main/cpp/api_test.c -lGLESv2 -o "$T/native/libapi_test.so"

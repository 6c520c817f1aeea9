#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs that copy-dependencies left
# in target/aars (classes onto the class path), makes R with Debian's aapt from src/main/res and the
# AARs' res, and tells Robolectric where the manifest and the resource apk are.
# Usage: android.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

# unpack <aar dir> <classes dir>: prints the -S option and the package of each AAR with resources.
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            echo "-S $dir/res"
            grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2 | sed 's/^/package /'
        fi
    done
}

unpack "$target/test-aars" "$target/test-classes" > /dev/null
found=$(unpack "$target/aars" "$target/classes")
resources=$(grep '^-S ' <<< "$found" | tr '\n' ' ')
packages=$(grep '^package ' <<< "$found" | cut -d' ' -f2 | sort -u | paste -sd:)

mkdir -p "$target/generated-sources/r"
# The app's res comes first, so it wins over the libraries'.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" $resources -J "$target/generated-sources/r" \
    -F "$target/songslist.ap_" --extra-packages "$packages"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/songslist.ap_
android_custom_package=com.lanvemex.songslist
EOF

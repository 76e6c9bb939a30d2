#!/usr/bin/env bash
# Runs from the project folder at generate-sources: unpacks the AARs that Maven copied, puts their
# classes on the class path (target/classes, target/test-classes), lets Debian's aapt make R and
# the resource apk, and writes the file through which Robolectric finds them.
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in $(find "$t/aar" "$t/aar-test" -name '*.aar'); do
    rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
    out="$t/classes"; [[ "$aar" == "$t/aar-test/"* ]] && out="$t/test-classes"
    [ ! -f "${aar%.aar}/classes.jar" ] || unzip -qo "${aar%.aar}/classes.jar" -x 'META-INF/*' -d "$out" 2>/dev/null
done
res=() pkgs=()
for dir in $(find "$t/aar" -name AndroidManifest.xml -printf '%h\n' | sort); do
    [ ! -s "$dir/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    # This aapt refuses a support library's res beside its androidx twin's.
    case "$dir" in */com/android/support/support-compat/*|*/com/android/support/coordinatorlayout/*|*/com/android/support/recyclerview-v7/*) continue ;; esac
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" -A src/main/assets
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zalbetor.segmenttimer
PROPS

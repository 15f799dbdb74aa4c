#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; exec-maven-plugin runs this in generate-sources.
#  1. unpack every AAR listed (class path order) in target/aar-main.txt and target/aar-test.txt into
#     target/aar/<groupId>.<artifactId>.<version>/ and extract its classes.jar (+ libs/*.jar) into
#     target/classes (test-scope AARs: target/test-classes)
#  2. aapt: R.java for the app, for the easeui module's package (com.hyphenate.helpdesk) and for every
#     AAR with an R.txt, plus target/resources.ap_
#  3. com/android/tools/test_config.properties in target/test-classes, read by Robolectric
# Usage: android-resources.sh <project basedir> <build dir> <maven local repository>
set -euo pipefail
base=$1 out=$2 repo=${3%/}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$base/src/main/AndroidManifest.xml"
for t in aapt unzip; do
  command -v "$t" >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

unpack() {  # <AAR list file> <classes dir>; sets $dirs to the unpacked folders, in list order
  local aars=() aar rel dir jar
  dirs=()
  IFS=: read -r -a aars < "$1" || true
  for aar in "${aars[@]}"; do
    rel=${aar#"$repo"/}; rel=${rel%/*}; dir="$out/aar/${rel//\//.}"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    dirs+=("$dir")
  done
}

unpack "$out/aar-test.txt" "$out/test-classes"
unpack "$out/aar-main.txt" "$out/classes"

res=(-S "$base/src/main/res")        # the app first: the leftmost -S wins a conflict
pkgs=(com.hyphenate.helpdesk)        # the easeui module reads its resources as com.hyphenate.helpdesk.R
for dir in "${dirs[@]}"; do
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(pkg_of "$dir/AndroidManifest.xml")"); fi
done

rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$(pkg_of "$manifest")
PROPS

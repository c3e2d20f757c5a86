#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars and target/test-aars hold,
# makes the R classes and target/resources.ap_ with Debian's aapt, and puts the AARs' classes
# into target/classes (test-only AARs into target/test-classes), as an APK would hold them.
set -euo pipefail
t=target
res=(-S src/main/res) pkgs=()
for kind in aars test-aars; do
  out=$t/classes; [ $kind = test-aars ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    [ $kind = aars ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  done
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_

#!/usr/bin/env bash
# Called by the Maven build at generate-sources: explodes each AAR that Maven copied into
# target/aars/{main,test}, unzips its jars into target/classes (test ones into target/test-classes),
# and has Debian's aapt compile src/main/res with the AARs' res/ into the R classes and the
# resources apk that Robolectric reads.
set -e
t=$1
framework_res=$2
for kind in main:classes test:test-classes; do
  mkdir -p "$t/${kind#*:}"
  for a in "$t/aars/${kind%%:*}"/*.aar; do
    d=$t/aars/exploded/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$t/${kind#*:}"; fi
    done
  done
done
res=()
for r in "$t"/aars/exploded/*/res; do res+=(-S "$r"); done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res[@]}" \
  --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.coordinatorlayout:android.support.compat \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

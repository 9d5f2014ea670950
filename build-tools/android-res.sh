#!/bin/bash
# Build step run by the pom (generate-sources): expands each AAR's classes onto the class paths and
# makes R and the resource apk with Debian's aapt.  $1 = framework-res.apk to link against.
set -e
FRAMEWORK="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/aapt/r $T/aar-x
PKGS=()
RES=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $T/aar-classes/$scope
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*' && unzip -qo "$jar" -d $T/aar-classes/$scope -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
      [ -d "$d/res" ] && RES+=(-S "$d/res")
    fi
  done
done
mkdir -p src/main/assets src/main/res
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors ${EXTRA:+--extra-packages $EXTRA} \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J $T/aapt/r -F $T/aapt/resources.ap_

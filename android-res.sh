#!/usr/bin/env bash
# android-res.sh <project basedir> <build directory>
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR of the graph to <build>/aar-files (and the test ones to <build>/aar-test-files).
#  1. unpacks each AAR into <build>/aar/<group.artifact-version>/ (plexus-archiver has no 'aar' unarchiver)
#     and rewrites the few aapt2-only constructs that aapt v1 rejects;
#  2. runs aapt (v1) once over the app's res plus every AAR's res -> <build>/resources.ap_ (binary
#     resources for Robolectric), <build>/R.txt, and the app's R.java in <build>/generated-sources/r;
#  3. writes an R class for every AAR package whose nested classes extend the app's R classes
#     (JVM field lookup finds inherited static fields, so androidx.appcompat.R$styleable.ActionBar
#     resolves to the app's merged table). R_MODE=aapt makes aapt write full copies instead
#     (--extra-packages: ~2 MB of source per package, 49 packages = ~100 MB, +5 s aapt, +10 s javac).
# Everything it writes stays under <build directory>.
set -euo pipefail
BASE=$(cd "$1" && pwd)
mkdir -p "$2"
T=$(cd "$2" && pwd)
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APPRES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
STUBRES=$BASE/stubs/android/res
GEN=$T/generated-sources/r
APK=$T/resources.ap_
R_MODE=${R_MODE:-stub}

command -v aapt >/dev/null || { echo "android-res: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

# aapt v1 predates some resource syntax of aapt2-built AARs; rewrite it in the unpacked copy:
#  - <id name="x"/>                     -> <item type="id" name="x"/>   (error: Found tag id where item is expected)
#  - <attr format=".." name="android:x"/> inside a declare-styleable -> <attr name="android:x"/>
#                                          (error: Attribute "android:alpha" has already been defined)
#  - forward "@id/x" references in layouts etc. -> "@+id/x"
#                                          (error: No resource found that matches the given name)
sanitize() { # <unpacked aar folder>
  [ -d "$1/res" ] || return 0
  local values=() others=() f
  for f in "$1"/res/*/*.xml; do
    [ -e "$f" ] || continue
    case "$f" in */res/values*) values+=("$f") ;; *) others+=("$f") ;; esac
  done
  if [ ${#values[@]} -gt 0 ]; then
    sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "${values[@]}"
  fi
  if [ ${#others[@]} -gt 0 ]; then sed -i 's#"@id/#"@+id/#g' "${others[@]}"; fi
}

# 1. unpack each AAR into its own folder (skipped when that folder is newer than the AAR)
unpack_all() { # <folder of .aar files> <folder to unpack into>
  local src=$1 dst=$2 f d
  [ -d "$src" ] || return 0
  mkdir -p "$dst"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d=$dst/$(basename "$f" .aar)
    if [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ]; then continue; fi
    rm -rf "$d"; mkdir -p "$d"
    if [ "${USE_JAR:-}" != 1 ] && command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"
    else (cd "$d" && jar xf "$f"); fi                    # no unzip: the JDK's jar tool
    sanitize "$d"
    touch "$d/.unpacked"
  done
}
unpack_all "$T/aar-files" "$T/aar"
unpack_all "$T/aar-test-files" "$T/aar-test"

manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
APP_PKG=$(manifest_package "$MANIFEST")

# 2. one aapt run: the app's res first (highest priority), then each AAR's res as an overlay
RES_ARGS=(-S "$APPRES")
[ -d "$STUBRES" ] && RES_ARGS+=(-S "$STUBRES")   # the stand-ins' own resources (stubs/android)
PKGS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
PKGS=($(printf '%s\n' "${PKGS[@]}" | sort -u))
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

# skip when nothing changed since the last run
STAMP=$T/android-res.stamp
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$MANIFEST" "$APPRES" "$T/aar-files" ${ASSET_ARGS[@]:+"$ASSETS"} "$0" -newer "$STAMP" -print -quit)" ] \
   && { [ ! -d "$STUBRES" ] || [ -z "$(find "$STUBRES" -newer "$STAMP" -print -quit)" ]; }; then
  echo "android-res: up to date"
  exit 0
fi

rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA_ARGS=()
[ "$R_MODE" = aapt ] && EXTRA_ARGS=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
# aapt prints libpng "iCCP: known incorrect sRGB profile" warnings for some AAR PNGs: harmless
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FW" -J "$GEN" -F "$APK" "${EXTRA_ARGS[@]}" \
  --output-text-symbols "$T" 2> >(grep -v 'libpng warning: iCCP' >&2)

# 3. library R classes
if [ "$R_MODE" != aapt ]; then
  APP_R=$GEN/${APP_PKG//.//}/R.java
  sed -i 's/public static final class /public static class /' "$APP_R"
  TYPES=$(grep -o 'public static class [a-z_]*' "$APP_R" | awk '{print $4}')
  for pkg in "${PKGS[@]}"; do
    dir=$GEN/${pkg//.//}
    mkdir -p "$dir"
    {
      echo "/* Written by android-res.sh: the merged resource table of $APP_PKG, seen from $pkg. */"
      echo "package $pkg;"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $TYPES; do
        echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"
      done
      echo "}"
    } > "$dir/R.java"
  done
fi
touch "$STAMP"
echo "android-res: $(( ${#RES_ARGS[@]} / 2 )) res folders linked, R for $APP_PKG + ${#PKGS[@]} library packages ($R_MODE)"

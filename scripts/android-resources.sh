#!/usr/bin/env bash
# Turns the AARs that Maven resolved into things javac, Robolectric and aapt can use.
# Called by exec-maven-plugin in the generate-sources phase (see pom.xml); it can also be run by hand:
#   bash scripts/android-resources.sh <basedir> <build-dir> <local-repo> <app-extra-packages> <jetifier-classpath>
# Inputs (written by maven-dependency-plugin:build-classpath, in Maven's resolution order):
#   <build-dir>/aar-main.txt  AAR files of scope compile/runtime, ':'-separated
#   <build-dir>/aar-test.txt  AAR files of scope test only
# Outputs:
#   <build-dir>/aars/<groupId>_<artifactId>-<version>/   each AAR unzipped (res/, classes.jar, AndroidManifest.xml, R.txt)
#   <build-dir>/classes/ , <build-dir>/test-classes/   classes of main / test AARs (classes.jar + libs/*.jar)
#   <build-dir>/generated-sources/aapt/**/R.java  R for the app package, the extra packages and every AAR with an R.txt
#   <build-dir>/robolectric/resources.ap_         resource APK that Robolectric loads (android_resource_apk)
set -euo pipefail

basedir=$1
build=$2
local_repo=$3
app_extra_packages=${4:-}
jetifier_classpath=${5:-}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-29}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }
command -v unzip  >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

manifest=$basedir/src/main/AndroidManifest.xml
app_package=$(tr '\n' ' ' <"$manifest" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
r_out=$build/generated-sources/aapt
apk=$build/robolectric/resources.ap_
mkdir -p "$build/aars" "$build/classes" "$build/test-classes" "$r_out" "$(dirname "$apk")"

res_args=(-S "$app_res")
asset_args=()
[ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
packages=()
[ -n "$app_extra_packages" ] && IFS=: read -r -a packages <<<"$app_extra_packages"

# Rewrites the two constructs of newer AARs (built for aapt2) that aapt1 rejects, in values*/ files:
#   <id name="x"/>                        -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#   <attr format="float" name="android:alpha"/> inside a declare-styleable -> <attr name="android:alpha"/>
#                                            ("Attribute "android:alpha" has already been defined")
#   layouts that name an id as "@id/x" before any "@+id/x" declares it: every such id is declared in
#   values/aapt1-forward-ids.xml       ("No resource found that matches the given name ... '@id/x'")
aapt1_compat() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  local ids
  ids=$( { grep -rhoE '"@id/[A-Za-z0-9_.]+"' --include='*.xml' "$res" || true; } | sed -E 's#"@id/(.*)"#\1#' | sort -u)
  if [ -n "$ids" ]; then
    mkdir -p "$res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      printf '    <item type="id" name="%s"/>\n' $ids
      echo '</resources>'; } >"$res/values/aapt1-forward-ids.xml"
  fi
}

# unpack one AAR (only when it changed) and copy its classes into $2
unpack_aar() {
  local aar=$1 classes_dir=$2
  # androidx.core:core and androidx.test:core share artifactId (and could share a version): name by groupId too
  local name rel
  rel=${aar#"$local_repo"/}                      # androidx/test/core/1.7.0/core-1.7.0.aar
  if [ "$rel" != "$aar" ]; then
    local group=${rel%/*/*/*}                    # androidx/test
    name="${group//\//.}_$(basename "$aar" .aar)" # androidx.test_core-1.7.0
  else
    name=$(basename "$aar" .aar)
  fi
  local dir=$build/aars/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    local jar
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes_dir"
    done
    rm -f "$classes_dir/META-INF/MANIFEST.MF"
    case ${AAPT1_COMPAT:-true} in true|1) [ -d "$dir/res" ] && aapt1_compat "$dir/res" ;; esac
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

read_list() { [ -s "$1" ] && tr ':' '\n' <"$1" | grep -v '^$' || true; }

# RxLifecycle 2 and SmartRefreshLayout 2.0.5 are support-library builds: as an Android build with jetifier on
# would, convert them to AndroidX (jetifier-processor, scripts/Jetify.java) and unpack the converted copies.
JETIFY_PATTERN='/com/trello/rxlifecycle2/|/io/github/scwang90/'
jetified=$build/jetified
mkdir -p "$jetified"
jetify_pairs=()
while read -r aar; do
  if [[ $aar =~ $JETIFY_PATTERN ]]; then
    out=$jetified/$(basename "$aar")
    [ -f "$out" ] && [ "$out" -nt "$aar" ] || jetify_pairs+=("$aar" "$out")
  fi
done < <(read_list "$build/aar-main.txt")
if [ ${#jetify_pairs[@]} -gt 0 ]; then
  [ -n "$jetifier_classpath" ] || { echo "jetifier-processor class path not given" >&2; exit 1; }
  java -cp "$jetifier_classpath" "$basedir/scripts/Jetify.java" "${jetify_pairs[@]}"
fi
jetified_path() { if [[ $1 =~ $JETIFY_PATTERN ]]; then echo "$jetified/$(basename "$1")"; else echo "$1"; fi; }

# Another AAR set than last time (a version changed, a library went away): the old set's classes would
# stay behind in target/classes, so start the unpacked AARs and both class folders afresh (javac then
# recompiles the app, whose classes are gone too).
aar_sets=$build/aars/.aar-sets
aar_sets_now="$(cat "$build/aar-main.txt" 2>/dev/null || true)|$(cat "$build/aar-test.txt" 2>/dev/null || true)|compat=${AAPT1_COMPAT:-true}"
if [ -f "$aar_sets" ] && [ "$(cat "$aar_sets")" != "$aar_sets_now" ]; then
  echo "AAR set changed: clearing $build/aars, $build/classes and $build/test-classes"
  rm -rf "$build/aars" "$build/classes" "$build/test-classes"
  mkdir -p "$build/aars" "$build/classes" "$build/test-classes"
fi

while read -r aar; do
  dir=$(unpack_aar "$(jetified_path "$aar")" "$build/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  # a library whose R.txt lists symbols reads them from its own R class: generate one for its package
  if [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' <"$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done < <(read_list "$build/aar-main.txt")

while read -r aar; do
  unpack_aar "$aar" "$build/test-classes" >/dev/null
done < <(read_list "$build/aar-test.txt")

printf '%s' "$aar_sets_now" >"$aar_sets"

extra=$(IFS=:; echo "${packages[*]}")
cmd=("$AAPT" package -f -m
  --auto-add-overlay
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  -M "$manifest"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  "${asset_args[@]}"
  -J "$r_out"
  --extra-packages "$extra"
  -F "$apk")
# Skip aapt when nothing it reads changed, so that R.java keeps its timestamp and javac need not recompile.
stamp=$build/robolectric/aapt-inputs.txt
inputs=$(printf '%q ' "${cmd[@]}"; echo; cat "$build/aar-main.txt" 2>/dev/null || true)
if [ -f "$apk" ] && [ -f "$r_out/${app_package//.//}/R.java" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] &&
   [ -z "$(find "$manifest" "$app_res" "${BASH_SOURCE[0]}" $( [ -d "$app_assets" ] && echo "$app_assets") -newer "$apk" -print -quit)" ]; then
  echo "aapt: up to date ($apk)"
  exit 0
fi
printf '%q ' "${cmd[@]}" >"$build/robolectric/aapt-command.txt"; echo >>"$build/robolectric/aapt-command.txt"
rm -f "$stamp"
"${cmd[@]}"
printf '%s' "$inputs" >"$stamp"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for ${#packages[@]} extra packages -> $apk"

import os,re,subprocess,sys,xml.etree.ElementTree as ET
M2=os.path.expanduser('~/.m2/repository')
NS='{http://maven.apache.org/POM/4.0.0}'
PIN={'androidx.core:core':'1.6.0','androidx.core:core-ktx':'1.6.0','androidx.annotation:annotation':'1.8.1'}
SKIP=re.compile(r'^(com\.android\.support|android\.arch|org\.jetbrains\.kotlin:kotlin-stdlib-(common|jdk7|jdk8))')
def pom_path(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(g,a,v):
    p=pom_path(g,a,v)
    if not os.path.exists(p):
        subprocess.run(['mvn','-q','-B','dependency:get','-Dtransitive=false',f'-Dartifact={g}:{a}:{v}:pom'],capture_output=True)
    return p if os.path.exists(p) else None
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]',v)]
def newer(a,b):
    try: return vkey(a)>vkey(b)
    except TypeError: return a>b
def parse(g,a,v):
    p=fetch(g,a,v)
    if not p: print('NO POM',g,a,v,file=sys.stderr); return 'jar',[]
    t=ET.parse(p).getroot()
    def f(e,tag):
        x=e.find(NS+tag); return x.text.strip() if x is not None and x.text else None
    props={'project.version':v,'version':v,'pom.version':v}
    pr=t.find(NS+'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    pkg=f(t,'packaging') or 'jar'
    deps=[]
    ds=t.find(NS+'dependencies')
    if ds is not None:
        for d in ds.findall(NS+'dependency'):
            sc=f(d,'scope') or 'compile'; opt=f(d,'optional')
            if sc not in('compile','runtime') or opt=='true': continue
            dg,da,dv=f(d,'groupId'),f(d,'artifactId'),f(d,'version')
            if dv is None: print('NOVER',g,a,dg,da,file=sys.stderr); continue
            dv=re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),dv)
            dv=dv.strip('[]()').split(',')[0]
            deps.append((dg,da,dv))
    return pkg,deps
roots=[l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
LEAF={r[0].rsplit(':',1)[0] for r in roots if len(r)>1 and r[1]=='leaf'}  # 'leaf': its own dependencies are not followed
best={}; types={}
queue=[tuple(r[0].split(':')) for r in roots]
seen=set()
while queue:
    g,a,v=queue.pop()
    k=f'{g}:{a}'
    if SKIP.match(k): continue
    if k in PIN: v=PIN[k]
    if k in best and not newer(v,best[k]) : 
        if (k,v) in seen: continue
    if k not in best or newer(v,best[k]): best[k]=v
    if (k,v) in seen: continue
    seen.add((k,v))
    pkg,deps=parse(g,a,v)
    types[(k,v)]=pkg
    if k in LEAF: deps=[]
    for d in deps: queue.append(d)
for k in sorted(best):
    v=best[k]; pkg=types.get((k,v)) or parse(*k.split(':'),v)[0]
    print(k,v,pkg)
